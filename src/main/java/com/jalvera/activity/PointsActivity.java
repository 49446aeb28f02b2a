/*
 * Lists saved points from the local database and lets each one be deleted. On every resume the
 * rows are loaded on a background task and swapped into mList, which the adapter holds. After a
 * short delay handleData chooses between the list and a no-data message. A delete runs in
 * TaskDeletePoint, and the row leaves mList and the adapter only when that task succeeds.
 */
package com.jalvera.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.PageAdsAppCompactActivity;
import com.jalvera.EditorialSdk;
import com.jalvera.R;
import com.jalvera.adapter.ETPointsAdapter;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.tasks.TaskDeletePoint;
import com.jalvera.util.EditorialUtil;
import com.jalvera.util.database.ETDbHelper;
import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class PointsActivity extends PageAdsAppCompactActivity implements ETPointsAdapter.OnClick {
    private ETDbHelper dbHelper;
    private TextView tvNoData;
    private View llNoData, pbLoader;
    private RecyclerView mRecyclerView;
    /**
     * Held by the adapter by reference, so it is only cleared, filled or trimmed in place.
     */
    private ArrayList<ETEditorialBean> mList = new ArrayList<>();
    private ETPointsAdapter mAdapter;

    private void deletePoint(final int position, final ETEditorialBean bean) {
        TaskDeletePoint task = new TaskDeletePoint(this, position, bean, new EditorialCallback.Response<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Removal waits for the task's success. For example, deleting position 2 of 5
                // leaves 4 rows and rebinds rows from position 2 onward, so their stored positions
                // shift down by one.
                mList.remove(position);
                mAdapter.notifyItemRemoved(position);
                mAdapter.notifyItemRangeChanged(position, mList.size());

                // Removing the last row switches to the no-data message.
                if (mList.size() == 0) {
                    showNoDataViews();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // On failure the list stays unchanged; the error is logged and shown in a short
                // toast.
                Log.e("PointsActivity", "Unable to delete point", e);
                Toast.makeText(PointsActivity.this, "Unable to delete point", Toast.LENGTH_SHORT).show();
            }
        });
        task.execute();
    }


    private void handleData() {
        if (mList.size() > 0 && mRecyclerView != null && mAdapter != null) {
            llNoData.setVisibility(View.GONE);
            // Clearing the recycled views before the posted refresh makes every row bind fresh
            // instead of reusing old holders.
            mRecyclerView.getRecycledViewPool().clear();
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // Also reached when the views or adapter are not set up yet, not only when the list is
            // empty.
            showNoDataViews();
        }
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.itemsRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        llNoData = findViewById(R.id.ll_no_data);
        tvNoData = findViewById(R.id.tv_no_data);
        tvNoData.setTextColor(Color.WHITE);
        // Placeholder text, shown until the first load finishes and handleData decides what to
        // show.
        tvNoData.setText("Processing, Please wait...");

        pbLoader = findViewById(R.id.player_progressbar);
    }

    private void requestDataFromDB() {
        final ArrayList<ETEditorialBean> fetched = new ArrayList<>();
        TaskRunner.getInstance().executeAsync(
                new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        dbHelper.callDBFunction(new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                // Fills a separate list on the background task; mList, which the
                                // adapter holds, is updated on the main thread.
                                dbHelper.fetchPointsData(fetched);
                                return null;
                            }
                        });
                        return null;
                    }
                },
                new TaskRunner.Callback<Void>() {
                    @Override
                    public void onComplete(Void result) {
                        if (mList != null) {
                            // Clearing first stops repeated resumes from adding the same rows
                            // twice.
                            mList.clear();
                            mList.addAll(fetched);
                            mAdapter.notifyDataSetChanged();
                            // handleData runs 100 ms later on this thread's looper, after this
                            // refresh, and chooses between the list and the no-data views.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handleData();
                                }
                            }, 100);
                        }
                    }
                }
        );
    }

    private void setupList() {
        mAdapter = new ETPointsAdapter(mList, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void showNoDataViews() {
        EditorialUtil.showView(llNoData);
        EditorialUtil.showView(tvNoData);
        if (tvNoData != null) {
            // The message follows the network state at the moment it is shown, not the reason the
            // list is empty.
            tvNoData.setText(EditorialUtil.isConnected(PointsActivity.this) ? "No Data" : "No Internet");
        }
        EditorialUtil.hideView(pbLoader);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.et_activity_points);
        setupToolbar();
        initView();
        // setupList needs mRecyclerView from initView. dbHelper is not set here but in onResume,
        // which runs after onCreate and before the first load.
        setupList();
    }

    @Override
    public void onDelete(int position, ETEditorialBean bean) {
        deletePoint(position, bean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The helper is fetched once and reused. Each resume then reloads, so coming back from
        // another screen shows fresh rows.
        if (dbHelper == null)
            dbHelper = EditorialSdk.getInstance().getDBObject(this);

        requestDataFromDB();
    }

    /**
     * Setup Layout Toolbar
     */
    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The action bar's own up button is turned off; the custom back view in the layout
            // calls onBackPressed instead.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        View ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("Add Point");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
