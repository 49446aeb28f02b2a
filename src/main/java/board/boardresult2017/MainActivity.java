/*
 * Home screen that lists every exam board from ExamData in a two-column grid, with a search box in
 * the menu that narrows the list as the user types. ItemAdapter shares the items list, so
 * filterItems rebuilds it in place and notifies the adapter instead of replacing it. Each item
 * keeps its original array index, so openItem can pass the right board to DescActivity even while
 * the list is filtered. It also hosts the static banner ad helper that the other screens call.
 */
package board.boardresult2017;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity implements ItemAdapter.OnItemClickListener {

    ArrayList<ListItem> items;

    HashMap<String, Integer> iconByName;

    ItemAdapter adapter;

    /**
     * Builds a name-to-icon map for the adapter and one item per board; the filterItems("") call
     * in onCreate then rebuilds the same full list.
     */
    private void setupRecyclerView() {
        items = new ArrayList<>(ExamData.names.length);
        iconByName = new HashMap<>(ExamData.names.length);
        for (int i = 0; i < ExamData.names.length; i++) {
            iconByName.put(ExamData.names[i], ExamData.icons[i]);

            ListItem item = new ListItem();
            item.setIndex(i);
            item.setName(ExamData.names[i]);
            items.add(item);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ItemAdapter(this, iconByName, items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Creates a banner, requests an ad and adds the view to the given layout at once, so the
     * banner appears whenever a load succeeds.
     */
    public static void loadBannerAd(final RelativeLayout adLayout, final Context context) {
        final AdView adView = new AdView(context);
        AdSize adSize = AdSize.BANNER;
        String adUnit = context.getString(R.string.ad_banner);

        if (adSize != null) {
            adView.setAdUnitId(adUnit);
            adView.setAdSize(adSize);
            final AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("5E62EBE064E4C61119FB0CB9A7DB46DB");

            adView.loadAd(requestBuilder.build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Each failed load triggers a fresh request right away, with no delay or
                    // limit.
                    adView.loadAd(requestBuilder.build());
                }
            });
            adLayout.addView(adView);
        }
    }

    /**
     * Matching is a case-insensitive substring test, so an empty query keeps every board, and the
     * query "RES" keeps any name containing "result".
     */
    private void filterItems(String query) {
        items.clear();
        for (int i = 0; i < ExamData.names.length; i++) {
            if (ExamData.names[i].toLowerCase().contains(query.toLowerCase())) {
                ListItem item = new ListItem();
                item.setIndex(i);
                item.setName(ExamData.names[i]);
                items.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openItem(int position) {
        Intent intent = new Intent(this, DescActivity.class);
        // Position refers to the current, possibly filtered list, while getIndex holds the
        // ExamData index that DescActivity reads from its "d" extra.
        intent.putExtra("d", items.get(position).getIndex());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupRecyclerView();
        filterItems("");
        loadBannerAd((RelativeLayout) findViewById(R.id.ll_ad), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing more because the list is already filtered while typing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke; returning false leaves the SearchView's default
                // handling in place.
                filterItems(newText);
                return false;
            }
        });

        return true;
    }
}
