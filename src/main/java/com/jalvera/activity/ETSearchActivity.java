/*
 * Searches editorial articles by title within one category and lists the matches, and each row can
 * be opened or marked as a favourite. onCreate reads the category from the intent, builds
 * id-to-name and id-to-image maps for it, and attaches an adapter that holds homeBeen by
 * reference. Each non-empty keystroke rebuilds the SQL filter in query and runs a background
 * fetch. Its rows replace homeBeen's contents on the main thread. A favourite toggle changes the
 * row in memory first, then writes the new flag to the database.
 */
package com.jalvera.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.PageAdsAppCompactActivity;
import com.jalvera.EditorialSdk;
import com.jalvera.R;
import com.jalvera.adapter.ETCategoryAdapter;
import com.jalvera.model.ETCategoryBean;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.util.EditorialClassUtil;
import com.jalvera.util.EditorialUtil;
import com.jalvera.util.database.ETDbHelper;
import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ETSearchActivity extends PageAdsAppCompactActivity implements ETCategoryAdapter.OnClick, SearchView.OnQueryTextListener {
    private ETDbHelper dbHelper;
    private int image;
    private ETCategoryAdapter mAdapter;
    /**
     * Shared with the adapter by reference, so it is refilled in place rather than replaced;
     * assigning a new list here would leave the adapter showing the old rows.
     */
    private ArrayList<ETEditorialBean> homeBeen = new ArrayList<>();
    /**
     * query holds the full WHERE filter for the last non-empty search text; catQuery holds only
     * the category part and stays empty when the intent carried no category property.
     */
    private String query, catQuery = "";
    private ETCategoryProperty categoryProperty = null;
    /**
     * Map each category id to its name and its image url for the adapter; both stay null when no
     * category rows come back for catID.
     */
    SparseArray<String> hashMapCategoryNames = null, hashMapCategoryImages = null;
    /**
     * Stays 0 when the intent has no usable category property, and is still passed to every fetch
     * and favourite update.
     */
    int catID = 0;

    /**
     * initialize the hash to map category names and ids
     */
    private void initCategoryNames() {
        // Does nothing while dbHelper or categoryProperty is null, so it has to run after initData.
        if (dbHelper != null && categoryProperty != null) {
            dbHelper.callDBFunction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // The maps are created only when at least one row comes back for catID, so an
                    // empty result leaves them null rather than empty.
                    ArrayList<ETCategoryBean> list = dbHelper.MockFetchCategoryData(ETDbHelper.COLUMN_CAT_ID + "=" + catID, categoryProperty.getImageRes(catID), image);
                    if (list != null && list.size() > 0) {
                        hashMapCategoryNames = new SparseArray<>();
                        hashMapCategoryImages = new SparseArray<>();
                        // A repeated category id overwrites the earlier entry, so the last row's
                        // name and image win.
                        for (ETCategoryBean bean : list) {
                            hashMapCategoryNames.put(bean.getCategoryId(), bean.getCategoryName());
                            hashMapCategoryImages.put(bean.getCategoryId(), bean.getImageUrl());
                        }
                    }
                    return null;
                }
            });
        }
    }

    private void initData() {
        dbHelper = EditorialSdk.getInstance().getDBObject(this);

        // The exact-class check turns away null and any subclass of ETCategoryProperty, which
        // leaves catID 0, image 0 and catQuery empty.
        if (getIntent().getSerializableExtra("cat_property") != null && getIntent().getSerializableExtra("cat_property").getClass() == ETCategoryProperty.class) {
            categoryProperty = (ETCategoryProperty) getIntent().getSerializableExtra("cat_property");
            if (categoryProperty != null) {
                catID = categoryProperty.getCatId();
                image = categoryProperty.getImageResId();
                // For example, catID 7 gives the category column name followed by "=7", which
                // becomes the prefix of every search filter.
                catQuery = ETDbHelper.COLUMN_CAT_ID + "=" + catID;
            }
        }
    }

    private void requestDataFromDB() {
        final ArrayList<ETEditorialBean> fetched = new ArrayList<>();
        // Captured before the task starts, so the background fetch uses the filter from this
        // keystroke even if query changes again before it runs.
        final String searchQuery = query;
        TaskRunner.getInstance().executeAsync(
                new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Rows are fetched into a separate list; homeBeen, which the adapter
                        // holds, is refilled in place on the main thread.
                        dbHelper.callDBFunction(new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                dbHelper.fetchHomeData(fetched, searchQuery, catID, true);
                                return null;
                            }
                        });
                        return null;
                    }
                },
                new TaskRunner.Callback<Void>() {
                    @Override
                    public void onComplete(Void result) {
                        homeBeen.clear();
                        homeBeen.addAll(fetched);
                        // A full refresh, because the new result set can differ from the old one
                        // in size and order; an empty result also shows a short toast.
                        mAdapter.notifyDataSetChanged();
                        if (homeBeen.size() == 0)
                            Toast.makeText(ETSearchActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    private void setupList() {
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The maps are passed as they stand at this moment, possibly null, which is why onCreate
        // calls initCategoryNames before this method; homeBeen stays empty until the first search.
        mAdapter = new ETCategoryAdapter(homeBeen, this, null, null, this, hashMapCategoryNames, hashMapCategoryImages);
        mAdapter.setImageRes(image);
        mAdapter.setCategoryProperty(categoryProperty);
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Setup Layout Toolbar
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Search");
        }
    }

    private void updateFavStatus(final int position) {
        // The row is flipped and redrawn before the database write; for example, a favourite row
        // becomes non-favourite, shows " Removed " and writes INT_FALSE to is_fav.
        final boolean isFav = homeBeen.get(position).isFav();
        homeBeen.get(position).setFav(!isFav);
        mAdapter.notifyDataSetChanged();
        EditorialUtil.showToastCentre(this, (isFav ? " Removed " : " Saved "));
        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // position is read again when the callable runs, so it must still index the same
                // row of homeBeen at that time.
                dbHelper.updateArticle(homeBeen.get(position).getId(), "is_fav", (isFav ? ETDbHelper.INT_FALSE : ETDbHelper.INT_TRUE), catID);
                return null;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.et_activity_search);
        // Order matters: initData sets dbHelper, categoryProperty, catID and image, and
        // initCategoryNames and setupList both read them.
        initData();
        setupToolbar();
        initCategoryNames();
        setupList();
        EditorialUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.et_menu_search_act, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public void onCustomItemClick(int position, String categoryName, int flag) {
        // Flag 0 copies the tapped category name onto the bean and opens the article with a filter
        // on its own id; any other flag toggles its favourite state.
        if (flag == 0) {
            ETEditorialBean bean = homeBeen.get(position);
            bean.setCategory(categoryName);
            EditorialClassUtil.openEditorialActivity(this, bean, catID,
                    ETDbHelper.COLUMN_ID + "=" + homeBeen.get(position).getId());
        } else updateFavStatus(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up closes the screen, but the item still goes to the superclass, and its return value is
        // passed back.
        if (menuItem.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Empty or null text runs no fetch, so the list keeps the results of the last non-empty
        // search.
        if (!EditorialUtil.isEmptyOrNull(s)) {
            // escape quotes so the typed text stays inside the SQL string literal
            query = (!EditorialUtil.isEmptyOrNull(query = catQuery) ? catQuery + " AND " : "") + ETDbHelper.COLUMN_TITLE + " LIKE '%" + s.replace("'", "''") + "%'";
            // query is rebuilt from catQuery each time, so earlier text never builds up. With a
            // category and the text ab it becomes catQuery AND the title column LIKE '%ab%'; with
            // no category only the LIKE part remains.
            requestDataFromDB();
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submitting adds nothing, since every change already searched; returning false leaves the
        // default handling to the SearchView.
        return false;
    }

}
