/*
 * Lists the signed-in user's transactions, split into current and past ones. On each resume it
 * requests them from the config service, keyed by the user's Firebase id. The reply arrives
 * through deliverResponse and is parsed from JSON; its dates are parsed and the items sorted
 * newest first. The items are then split so that dated, unexpired ones go to the current list and
 * the rest to history. Each list drives its own RecyclerView inside a container that is hidden
 * when the list is empty, and a failed or empty reply shows a status message instead.
 */
package com.payment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.R;
import com.config.config.ConfigManager;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.payment.callback.SubscriptionResponseListener;

import app.payment.model.SubscriptionItem;

import app.payment.MySubscriptionAdapter;
import app.payment.PaymentUtils;

public class PMTMySubscriptionActivity extends AppCompatActivity {

    /**
     * Holds the full parsed reply; it is replaced on each non-empty response and sorted in place
     * by prepareSubscriptions.
     */
    ArrayList<SubscriptionItem> subscriptions;
    /**
     * Rebuilt as a new list on each prepareSubscriptions call, so a refetch never duplicates
     * entries.
     */
    ArrayList<SubscriptionItem> currentSubscriptions;
    ArrayList<SubscriptionItem> historySubscriptions;

    private ProgressBar progressBar;
    private TextView statusText;
    private LinearLayout currentContainer;
    private LinearLayout historyContainer;

    private void fetchData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_uuid", LoginSdk.getUserFirebaseId(this));
        ConfigManager.getInstance().getData(0, "host_pmt_subscribe", "get-user-transactions", params, new SubscriptionResponseListener(this));
    }

    /**
     * Shows each container only when its list has items, and hides it otherwise.
     */
    private void handleData() {
        progressBar.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        
        if (currentSubscriptions != null && currentSubscriptions.size() > 0) {
            currentContainer.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on each call, so a refetch replaces the old
            // rows rather than adding to them.
            RecyclerView recyclerView = findViewById(R.id.pmt_rv_my_subscribe_current);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new MySubscriptionAdapter(this, currentSubscriptions));
        } else {
            currentContainer.setVisibility(View.GONE);
        }

        if (historySubscriptions != null && historySubscriptions.size() > 0) {
            historyContainer.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = findViewById(R.id.pmt_rv_my_subscribe_item);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new MySubscriptionAdapter(this, historySubscriptions));
        } else {
            historyContainer.setVisibility(View.GONE);
        }
    }


    private void initUI() {
        progressBar = findViewById(R.id.pmt_pb_my_subscribe);
        statusText = findViewById(R.id.pmt_tv_my_subscribe_status);
        currentContainer = findViewById(R.id.pmt_ll_subscribe_current);
        historyContainer = findViewById(R.id.pmt_ll_subscribe_history);
        setupToolBar();
    }

    private void setupToolBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Static entry that lets the response listener reach the private handleResponse; the activity
     * passed in must not be null.
     */
    public static void deliverResponse(PMTMySubscriptionActivity activity, boolean success, String s) {
        activity.handleResponse(success, s);
    }

    private void showEmptyState() {
        progressBar.setVisibility(View.GONE);
        currentContainer.setVisibility(View.GONE);
        historyContainer.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        // The message depends on connectivity at the moment it is shown, not on why the reply was
        // empty.
        statusText.setText(BaseUtil.isConnected(this) ? "No Subscription" : "No internet connection");
    }

    private void handleResponse(boolean success, String s) {
        Log.e("PMT", s);
        // A failed call, an empty body, or a null or empty parsed list all fall through to the
        // empty state; for example, a reply of '[]' parses to an empty list and shows 'No
        // Subscription' when online.
        if (success && !TextUtils.isEmpty(s)) {
            Type type = new SubscriptionListType(this).getType();
            ArrayList<SubscriptionItem> list = ConfigManager.getGson().fromJson(s, type);
            if (list != null && list.size() > 0) {
                subscriptions = list;
                prepareSubscriptions();
                handleData();
                return;
            }
        }
        showEmptyState();
    }

    /**
     * The arguments are swapped so newer dates sort first: if o1 is newer, o2.compareTo(o1) is
     * negative and o1 comes first. Both created dates must be set, which prepareSubscriptions does
     * before sorting.
     */
    private static int compareByDateDesc(SubscriptionItem o1, SubscriptionItem o2) {
        return o2.getCreatedDate().compareTo(o1.getCreatedDate());
    }

    private void prepareSubscriptions() {
        try {
            // Created timestamps carry a time of day while expiry values are date-only, hence the
            // two patterns.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            for (SubscriptionItem subscriptionItem : subscriptions) {
                subscriptionItem.setCreatedDate(dateFormat.parse(subscriptionItem.getCreatedAt()));
                subscriptionItem.setCreatedDateFormatted(PaymentUtils.formatDate(subscriptionItem.getCreatedDate()));
                // An item without an expiry keeps a null expiry date and always lands in history
                // below.
                if (!TextUtils.isEmpty(subscriptionItem.getExpiryAt())) {
                    subscriptionItem.setExpiryDate(dateFormat2.parse(subscriptionItem.getExpiryAt()));
                    subscriptionItem.setExpiryDateFormatted(PaymentUtils.formatDate(subscriptionItem.getExpiryDate()));
                }
            }
            // Sorting before the split keeps both lists newest first.
            Collections.sort(subscriptions, (o1, o2) -> PMTMySubscriptionActivity.compareByDateDesc(o1, o2));

            // Items that are not expired and have an end date count as current
            currentSubscriptions = new ArrayList<>();
            historySubscriptions = new ArrayList<>();
            for (SubscriptionItem subscriptionItem : subscriptions) {
                if (subscriptionItem.isExpired() || TextUtils.isEmpty(subscriptionItem.getExpiryAt())) {
                    historySubscriptions.add(subscriptionItem);
                } else {
                    currentSubscriptions.add(subscriptionItem);
                }
            }
        } catch (Exception e) {
            // Any parse failure leaves the method as an unchecked exception, so handleResponse
            // shows neither the lists nor the empty state.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pmt_my_subscription);
        // Only binds views here; data is loaded in onResume, which follows onCreate.
        initUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the screen returns to the foreground, so the lists reflect changes
        // made elsewhere.
        fetchData();
    }
}
