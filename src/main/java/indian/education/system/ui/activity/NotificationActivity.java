/*
 * Lists the stored notifications. onCreate calls initLayouts, which finds the views and attaches
 * an adapter whose item taps pass the notification's JSON to AppUtil.handleNotification. It then
 * starts one read of every row in the notification table. The read runs on the io scheduler, and
 * its result comes back on the main thread to showNotification, or to handleError if it fails;
 * both hide the "fetching" text first.
 */
package indian.education.system.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.adapter.FirebaseNotificationAdapter;
import indian.education.system.database.model.Notification;
import indian.education.system.ui.activity.ads.FullPageAdWithCountActivity;
import indian.education.system.utils.AppUtil;
import indian.education.system.utils.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends FullPageAdWithCountActivity {

    private static final String TAG = "NotificationActivity";
    /**
     * Backing list owned by the activity; it is refilled in place and the adapter is then
     * notified.
     */
    private List<Notification> notificationList = new ArrayList<>();
    private FirebaseNotificationAdapter adapter;
    private View vListHolder;
    private TextView tvFetchingDataFromServer, tvNoNotificationFound;

    private void fetchNotificationFromDatabase() {
        try {
            MyApplication.get()
                    .getAppDatabase()
                    .notificationDAO()
                    .fetchAllData()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(notifications -> showNotification(notifications), e -> handleError(e));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLayouts() {
        tvFetchingDataFromServer = findViewById(R.id.tvFetchingDataFromServer);
        tvNoNotificationFound = findViewById(R.id.tvNoNotificationFound);
        RecyclerView recyclerView = findViewById(R.id.rvNotifications);
        vListHolder = findViewById(R.id.ll_holder);

        // The views are looked up before the database read starts, because its callbacks change
        // them.
        recyclerView.setAdapter(adapter = new FirebaseNotificationAdapter(notificationList, this, (view, notification) ->
                AppUtil.handleNotification(NotificationActivity.this, notification.getJsonData(), true)));

        fetchNotificationFromDatabase();
    }

    /**
     * A non-empty result replaces the list and shows it; a null or empty one hides the list and
     * shows the "no notification" text instead.
     */
    private void showNotification(List<Notification> notifications) {
        tvFetchingDataFromServer.setVisibility(View.GONE);
        if (notifications != null && notifications.size() > 0) {
            notificationList.clear();
            notificationList.addAll(notifications);
            adapter.notifyDataSetChanged();
            tvNoNotificationFound.setVisibility(View.GONE);
            vListHolder.setVisibility(View.VISIBLE);
        } else {
            Logger.e(TAG, "notificationList is Null so not able to update RecyclerView");
            tvNoNotificationFound.setVisibility(View.VISIBLE);
            vListHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Only the "fetching" text and a log line change; the list and the empty message keep their
     * current state.
     */
    public void handleError(Throwable e) {
        tvFetchingDataFromServer.setVisibility(View.GONE);
        Logger.e(TAG, "onError Called : " + e.getLocalizedMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        initLayouts();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow acts like the back button, and the event still reaches the superclass
            // afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
