/*
 * Lists the signed-in user's order history in pages fetched from the server, with pull-to-refresh
 * and load-more. fetchData(true) asks for the newest page with id "0" and replaces the list, while
 * fetchData(false) passes the id of the last loaded order to get the next page and appends it.
 * showData and showNoData end a completed request: they stop the refresh spinner, hide the
 * load-more footer and clear isNetWorkCall. showNoData also turns off canLoadMore so paging stops
 * after an empty page. Tapping an order's details opens PaymentFeedbackActivity for that order.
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
import com.config.util.ConfigUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.NetworkListener;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.TransactionHistoryAdapter;
import gk.mokerlib.paid.model.TransactionHistoryBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionHistoryActivity extends BaseAdAppCompatActivity implements TransactionHistoryAdapter.OnCustomClick,
        TransactionHistoryAdapter.OnLoadMore, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True while a request is in flight, so onLoadMore will not start another.
     */
    private boolean isNetWorkCall;
    private View viewLoadMore, llNoData;
    private final List<TransactionHistoryBean> lists = new ArrayList<>();
    private TransactionHistoryAdapter adapter;
    /**
     * Set false when a fetch yields nothing, so scrolling stops asking for pages; showData sets it
     * true again after any successful page.
     */
    private boolean canLoadMore = true;

    private void fetchData(final boolean isLatestData) {
        // Without valid login details no request is made and the views are left unchanged.
        if (!MockerPaidSdk.isValidLoginDetails()) {
            return;
        }
        Map<String, String> stringStringMap = new HashMap<>(3);
        stringStringMap.put("user_id", LoginSdk.getInstance().getUserId());
        // Paging cursor: "0" for the newest orders, otherwise the last loaded order's id, which
        // needs at least one loaded item.
        stringStringMap.put("id", (isLatestData ? "0" : lists.get(lists.size() - 1).getId()) + "");
        stringStringMap.put("application_id", getPackageName());
        isNetWorkCall = true;
        MockerPaidSdk.getInstance(this).getConfigManager().getData(0, "gk_paid", "get-user-order-history", stringStringMap, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean success, String response) {
                isNetWorkCall = true;
                // A failed or empty response, an empty array and unparsable JSON all end in
                // showNoData, so a refresh that returns nothing keeps the old rows.
                if (success && !SupportUtil.isEmptyOrNull(response)) {
                    try {
                        List<TransactionHistoryBean> list = ConfigManager.getGson().fromJson(response, new TypeToken<List<TransactionHistoryBean>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            if (isLatestData) {
                                lists.clear();
                            }
                            lists.addAll(list);
                            showData();
                            return;
                        }
                        showNoData();
                        return;
                    } catch (JsonSyntaxException jsonSyntaxException) {
                        jsonSyntaxException.printStackTrace();
                    }
                }
                showNoData();
            }

            @Override
            public void onRetry(NetworkListener.Retry retry, Throwable error) {
                // The retry prompt replaces the no-data view only when nothing has been loaded
                // yet.
                if (lists == null || lists.size() <= 0)
                    BaseUtil.showNoDataRetry(llNoData, retry);
            }
        });
    }

    private void initViews() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        viewLoadMore = findViewById(R.id.ll_load_more);
        llNoData = findViewById(R.id.ll_no_data);
        getSupportActionBar().setTitle("Order History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void openFeedback(int position) {
        Intent intent = new Intent(TransactionHistoryActivity.this, PaymentFeedbackActivity.class);
        // The order's payment status becomes the feedback screen's title, and its order id goes
        // under cat_id.
        intent.putExtra("Title", lists.get(position).getPaymentStatus());
        intent.putExtra("cat_id", lists.get(position).getOrderId());
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    /**
     * The adapter is created once, on the first page, over the shared list; later pages only
     * notify it.
     */
    private void showData() {
        swipeRefreshLayout.setRefreshing(false);
        viewLoadMore.setVisibility(View.GONE);
        canLoadMore = true;
        isNetWorkCall = false;
        if (adapter == null) {
            llNoData.setVisibility(View.GONE);
            RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new TransactionHistoryAdapter(lists, this, this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showNoData() {
        swipeRefreshLayout.setRefreshing(false);
        viewLoadMore.setVisibility(View.GONE);
        isNetWorkCall = false;
        canLoadMore = false;
        // The no-data view is shown only when no orders are loaded; otherwise the existing rows
        // stay.
        if (lists.size() < 1)
            BaseUtil.showNoData(llNoData, View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_layout_article_list);
        initViews();
        fetchData(true);
    }

    @Override
    public void onCustomClick(int position, boolean isFromDetails) {
        // Only detail clicks act; all other clicks are ignored.
        if (isFromDetails) {
            openFeedback(position);
        }
    }

    @Override
    public void onLoadMore() {
        if (ConfigUtil.isConnected(this)) {
            // Three guards stop duplicate page requests: no call in flight, the footer not already
            // showing, and paging not ended by an empty page.
            if (!isNetWorkCall && viewLoadMore.getVisibility() == View.GONE && canLoadMore) {
                viewLoadMore.setVisibility(View.VISIBLE);
                fetchData(false);
            }
        } else {
            viewLoadMore.setVisibility(View.GONE);
        }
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
}
