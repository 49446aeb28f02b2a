/*
 * Shows the FAQ categories and opens the question list of the tapped category. onCreate sets up
 * the refresh layout, the no-data view, the contact link and an "FAQ" action bar title, then
 * requests all categories, and pull-to-refresh repeats the request. A non-empty result replaces
 * the contents of the shared list that the adapter reads. Tapping a category passes that row's id
 * and title to HelpQuestionActivity as "cat_id" and "Title", the extras that screen reads. The
 * contact link opens an email chooser.
 */
package gk.mokerlib.paid.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.config.config.ConfigManager;
import com.config.util.Logger;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.NetworkListener;
import com.helper.util.BaseUtil;

import com.google.gson.JsonParseException;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.HelpSupportAdapter;
import gk.mokerlib.paid.model.CatBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HelpSupportActivity extends BaseAdAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        HelpSupportAdapter.OnCustomClick, View.OnClickListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private HelpSupportAdapter adapter;
    /**
     * Shared with the adapter and indexed by onCustomClick, so its order matches the rows on
     * screen.
     */
    private final List<CatBean> lists = new ArrayList<>();
    private View llNoData;

    /**
     * The request carries no parameters, and the whole category list comes back in one response,
     * parsed as a JSON array of CatBean.
     */
    private void fetchData(boolean hasToShow) {
        HashMap<String, String> param = new HashMap<>(1);

        MockerPaidSdk.getInstance(this).getConfigManager().getData(ConfigManager.GET,
                "gk_paid",
                "get-faq-categories",
                param, new ConfigManager.OnNetworkCall() {

                    @Override
                    public void onComplete(boolean status, String json) {
                        Logger.e("fetchLatestData");
                        if (status && !SupportUtil.isEmptyOrNull(json)) {
                            try {
                                List<CatBean> articleList = ConfigManager.getGson().fromJson(json,
                                        new TypeToken<List<CatBean>>() {
                                        }.getType());

                                if (articleList != null && articleList.size() > 0) {
                                    // A refresh replaces the rows the adapter shares, so later loads only need a notify.
                                    lists.clear();
                                    lists.addAll(articleList);
                                    showData();
                                } else {
                                    showNoData();

                                }
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                                showNoData();
                            }
                        } else {
                            showNoData();
                        }
                    }

                    @Override
                    public void onRetry(NetworkListener.Retry retry, Throwable throwable) {
                        // Offers a retry only when no categories are shown yet. With rows on
                        // screen, a failed refresh leaves them in place.
                        if (lists == null || lists.size() <= 0) {
                            BaseUtil.showNoDataRetry(llNoData, retry);
                        }
                    }
                });
    }


    /**
     * Must run before fetchData, because the response handlers stop the spinner on
     * swipeRefreshLayout and toggle the llNoData view found here.
     */
    private void initViews() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        llNoData = findViewById(R.id.ll_no_data);

        findViewById(R.id.tv_contact_us).setOnClickListener(this);

        getSupportActionBar().setTitle("FAQ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Creates the adapter only on the first success. Later refreshes reuse it over the same list
     * and only notify it.
     */
    private void showData() {
        swipeRefreshLayout.setRefreshing(false);

        if (adapter == null) {
            BaseUtil.showNoData(llNoData, View.GONE);

            RecyclerView itemsRecyclerView = findViewById(R.id.itemsRecyclerView);
            itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new HelpSupportAdapter(lists, this);
            itemsRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaves previously loaded categories visible after a failure. The no-data view appears only
     * when the list is empty.
     */
    private void showNoData() {
        swipeRefreshLayout.setRefreshing(false);

        // To show No Data
        if (lists.size() < 1)
            BaseUtil.showNoData(llNoData, View.VISIBLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_activity_help_support);
        initViews();
        fetchData(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        fetchData(true);
    }

    /**
     * The position indexes lists directly, so it relies on the adapter showing the list in the
     * same order and size.
     */
    @Override
    public void onCustomClick(int position) {
        Intent intent = new Intent(this, HelpQuestionActivity.class);
        intent.putExtra("cat_id", lists.get(position).getId());
        intent.putExtra("Title", lists.get(position).getTitle());
        startActivity(intent);

    }

    /**
     * Only the contact link registers this listener, so every click here builds an ACTION_SENDTO
     * mailto intent with a fixed subject and shows it through a chooser.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "help@support.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Help And Support");
        startActivity(Intent.createChooser(intent, "Send email..."));
    }
}
