/*
 * Lists the FAQ questions of one help category and lets the user expand one at a time. The
 * category id and title come from the intent. The id is sent to the FAQ endpoint on start and on
 * every pull-to-refresh, and a non-empty result replaces the contents of the shared list that the
 * adapter reads. The first successful load creates the adapter and binds the RecyclerView, while
 * later loads only notify it. Empty, failed or unparsable responses stop the refresh spinner and
 * show the no-data view only when nothing has been loaded yet.
 */
package gk.mokerlib.paid.activity;

import android.content.Intent;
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
import gk.mokerlib.paid.adapter.HelpQuestionAdapter;
import gk.mokerlib.paid.model.HelpQuestionBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpQuestionActivity extends BaseAdAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        HelpQuestionAdapter.OnCustomClick {
    private SwipeRefreshLayout swipeRefreshLayout;
    private HelpQuestionAdapter adapter;
    /**
     * Shared with the adapter, which is built once over this same list. The list is only filled
     * through clear and addAll and is never reassigned.
     */
    private final List<HelpQuestionBean> lists = new ArrayList<>();
    private View llNoData;
    private int id;
    private String title;

    /**
     * Requests the FAQ list for the stored category id. A missing "cat_id" extra sends the id "0".
     */
    private void fetchData(boolean hasToShow) {
        Map<String, String> param = new HashMap<>(1);
        param.put("id", "" + id);

        MockerPaidSdk.getInstance(this).getConfigManager().getData(ConfigManager.GET,
                "gk_paid",
                "get-faq-by-category-id",
                param, new ConfigManager.OnNetworkCall() {

                    @Override
                    public void onComplete(boolean status, String json) {
                        Logger.e("fetchLatestData");
                        if (status && !SupportUtil.isEmptyOrNull(json)) {
                            try {
                                List<HelpQuestionBean> articleList = ConfigManager.getGson().fromJson(json,
                                        new TypeToken<List<HelpQuestionBean>>() {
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
                        // The retry prompt replaces the no-data view only while nothing is shown,
                        // so a failed refresh keeps the old rows.
                        if (lists == null || lists.size() <= 0) {
                            BaseUtil.showNoDataRetry(llNoData, retry);
                        }
                    }
                });
    }

    /**
     * Sets the action bar title from the intent's "Title" extra before the first request is sent.
     */
    private void initDataFromArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("cat_id", 0);
            title = intent.getStringExtra("Title");

            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            fetchData(true);
        } else {
            finish();
        }
    }


    /**
     * Must run before initDataFromArgs, because the fetch callbacks use the refresh layout and the
     * no-data view found here.
     */
    private void initViews() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        llNoData = findViewById(R.id.ll_no_data);
    }

    /**
     * The first success hides the no-data view and binds a new adapter. After that the rows change
     * in place, so notifyDataSetChanged is enough.
     */
    private void showData() {
        swipeRefreshLayout.setRefreshing(false);

        if (adapter == null) {
            BaseUtil.showNoData(llNoData, View.GONE);

            RecyclerView itemsRecyclerView = findViewById(R.id.itemsRecyclerView);
            itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new HelpQuestionAdapter(lists, this);
            itemsRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps already loaded rows after a failed refresh: the no-data view appears only when the
     * list is empty.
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
        setContentView(R.layout.paid_layout_article_list);
        initViews();
        initDataFromArgs();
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
     * Keeps at most one row expanded. Tapping the selected row again clears the selection, so
     * tapping 3 then 3 collapses row 3, while tapping 3 then 5 moves the selection to 5.
     */
    @Override
    public void onCustomClick(int position) {

        if (adapter.isSelection() && adapter.getSelectedPos() == position) {
            adapter.setIsSelection(false);
        } else {
            adapter.setIsSelection(true);
            adapter.setSelectedPos(position);
        }
        adapter.notifyDataSetChanged();

    }
}
