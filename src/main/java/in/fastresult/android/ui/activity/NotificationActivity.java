/*
 * Lists the notifications stored in the local database, with a banner ad below. onCreate inflates
 * the layout, binds the adapter to the notifications list and starts the query. It then has
 * MainActivity.loadBanner fill the ad slot, and the toolbar's up arrow acts as back.
 */
package in.fastresult.android.ui.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import board.boardresult2017.R;

import in.fastresult.android.BaseActivity;
import in.fastresult.android.MyApplication;
import in.fastresult.android.adapter.NotificationAdapter;
import in.fastresult.android.database.model.Notification;
import in.fastresult.android.utils.Logger;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseActivity {

    final String tag = "NotificationActivity";

    private RecyclerView notificationsList;
    private NotificationAdapter notificationAdapter;
    private TextView fetchingText;
    /**
     * The adapter is built over this list, and loadNotifications refills it in place.
     */
    List<Notification> notifications = new ArrayList<>();

    private void initViews() {
        fetchingText = (TextView) findViewById(R.id.tvFetchingDataFromServer);
        notificationsList = (RecyclerView) findViewById(R.id.rvNotifications);
        notificationAdapter = new NotificationAdapter(notifications, NotificationActivity.this);
        notificationsList.setAdapter(notificationAdapter);
        loadNotifications();
    }

    /**
     * Queries all notifications off the main thread and updates the list on the main thread. The
     * list is cleared and refilled rather than replaced, so the adapter keeps the object it was
     * given, and then it is told to redraw.
     */
    private void loadNotifications() {
        MyApplication.database.notificationDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if(notifications != null){
                        notifications.clear();
                        notifications.addAll(list);
                        notificationAdapter.notifyDataSetChanged();
                    }else{
                        Logger.log("NotificationActivity", "notificationList is Null so not able to update RecyclerView");
                    }

                });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        initViews();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        RelativeLayout rlAdContainer = (RelativeLayout) findViewById(R.id.rlContentAds);
        MainActivity.loadBanner(rlAdContainer);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled as a back
        // press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
