/*
 * Lists board notifications. It loads every cached row from the database, keeps the first row's id
 * as maxId, and builds the RecyclerView. When online, it asks the server for rows for the stored
 * board_id, class_id and that maxId. Server rows are inserted into the database and then appended
 * to the shown list, whether the insert succeeds or fails. For paging, the adapter's load-more
 * hook appends a null footer, and an item callback with a null model removes that footer and
 * requests the next batch. Clicks on real items share the title, or mark the item read and open
 * the screen for its type.
 */
package indian.education.system.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.adapter.BoardNotificationAdapter;
import indian.education.system.constant.AppConstant;
import indian.education.system.model.BoardNotification;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.HandleIntentActivity;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.ProgressDialogCustom;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SocialUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BoardNotificationListActivity extends AppCompatActivity {
    /**
     * Shared with the adapter, which reads it directly. A null entry stands for the loading
     * footer.
     */
    private List<BoardNotification> boardNotificationsList = new ArrayList<>();
    private BoardNotificationAdapter boardNotificationAdapter;
    /**
     * Sent to the server as the paging value. It is set from the first row of the database load or
     * of the latest server batch; rows 120 and 118 give 120. It stays 0 when nothing is cached.
     */
    private int maxId = 0;
    private NetworkManager networkManager;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_notification_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Board Notification");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The view is built once the database load returns, even when the table is empty.
        getNotification();
    }

    /**
     * Shows the progress dialog. Both outcomes hide it: onFailure directly, and onSuccess through
     * insertBoardNotification, which hides it before checking the batch. The board and class ids
     * are read fresh from preferences on each request.
     */
    @SuppressLint("CheckResult")
    private void getBoardNotificationFromServer(int pushId) {
        ProgressDialogCustom.showProgressDialog(true, BoardNotificationListActivity.this);
        int boardId = SharedPrefUtil.getInt("board_id");
        int classId = SharedPrefUtil.getInt("class_id");
        if (networkManager == null) {
            networkManager = new NetworkManager();
        }
        networkManager.getBoardNotificationContent(boardId, classId, maxId, new Response.Callback<List<BoardNotification>>() {
            @Override
            public void onFailure(Exception error) {
                ProgressDialogCustom.showProgressDialog(false, BoardNotificationListActivity.this);
                NetworkUtils.handleNetworkError("RankingFragment", error);
            }

            @Override
            public void onSuccess(List<BoardNotification> boardNotifications) {
                insertBoardNotification(boardNotifications);
            }
        });
    }

    /**
     * Empty or null data leaves the list and maxId untouched but still builds the view, so the
     * first server request then sends 0.
     */
    private void getNotification() {
        try {
            disposables.add(MyApplication.get().getAppDatabase().boardNotificationDAO().fetchAllData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        if (data != null && data.size() > 0) {
                            maxId = data.get(0).getId();
                            boardNotificationsList.clear();
                            boardNotificationsList.addAll(data);
                        }
                        intiView();
                    }));
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void insertBoardNotification(final List<BoardNotification> notificationsList) {
        ProgressDialogCustom.showProgressDialog(false, BoardNotificationListActivity.this);
        if (notificationsList != null && notificationsList.size() > 0) {
            maxId = notificationsList.get(0).getId();
            Single.fromCallable(() -> MyApplication.get().getAppDatabase().boardNotificationDAO()
                    .insertListRecords(notificationsList))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> updateBoardNotificationData(notificationsList), error -> {
                        updateBoardNotificationData(notificationsList);
                        if (error instanceof SQLiteConstraintException) {

                        }
                    });
        }
    }


    /**
     * Runs after each database delivery and builds a new adapter over the same list. The server is
     * called only when a network is available. Offline, a toast says the cached rows are shown.
     */
    @SuppressLint("CheckResult")
    private void intiView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(BoardNotificationListActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        boardNotificationAdapter = new BoardNotificationAdapter(recyclerView, boardNotificationsList, BoardNotificationListActivity.this);
        recyclerView.setAdapter(boardNotificationAdapter);
        if (NetworkUtils.isNetworkAvailable(BoardNotificationListActivity.this)) {
            getBoardNotificationFromServer(maxId);
        } else {
            GeneralUtils.showToast("Internet not available, Showing offline data.");
        }
        boardNotificationAdapter.setOnItemClickListener((type, model) -> {
            if (model != null) {
                if (type.equals("share")) {
                    String msg = model.getTitle();
                    SocialUtil.shareByAmit(msg, BoardNotificationListActivity.this);
                } else {
                    // Marks the row read off the main thread. The screen below is opened at once,
                    // without waiting for this update to finish.
                    Single.fromCallable(() -> MyApplication.get().getAppDatabase().boardNotificationDAO()
                            .update(model.getId(), 1))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> Toast.makeText(BoardNotificationListActivity.this, "update", Toast.LENGTH_SHORT).show(), error -> {
                                if (error instanceof SQLiteConstraintException) {

                                }
                            });
                    // The extras pass the item's id, type, PDF link and title, with the
                    // board-notification category id, to the screen chosen for this type.
                    Intent intent = HandleIntentActivity.callBoardNotificationActivity(model.getType(), BoardNotificationListActivity.this);
                    // A null intent means the type has no screen; the notice is only marked read.
                    if (intent == null) return;
                    intent.putExtra("item_id", model.getId());
                    intent.putExtra("item_type", model.getType());
                    intent.putExtra("item_cat_id", AppConstant.BoardNotification.BoardNotificationCategory);
                    intent.putExtra("pdf_file_url", model.getPdf());
                    intent.putExtra("pdf_file_name", model.getTitle());
                    startActivity(intent);
                }
            } else {
                // Null item is the loading footer: drop it and load the next page
                boardNotificationsList.remove(boardNotificationsList.size() - 1);
                boardNotificationAdapter.notifyItemRemoved(boardNotificationsList.size());
                getBoardNotificationFromServer(maxId);
            }
        });

        boardNotificationAdapter.setOnLoadMoreListener(() -> {
            // The null footer makes the adapter show a loading row. The adapter then reports it
            // back as an item with a null model, which starts the next request.
            boardNotificationsList.add(null);
            boardNotificationAdapter.notifyItemInserted(boardNotificationsList.size() - 1);
        });
    }

    /**
     * Appends the batch after the rows already shown, redraws every row, then calls the adapter's
     * setLoaded.
     */
    private void updateBoardNotificationData(List<BoardNotification> notificationsList) {
        boardNotificationsList.addAll(notificationsList);
        boardNotificationAdapter.notifyDataSetChanged();
        boardNotificationAdapter.setLoaded();
    }

    @Override
    protected void onDestroy() {
        // Disposes only the database load subscription, so its callback cannot rebuild views after
        // the activity is gone.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
