/*
 * Lists saved vocabulary words from the local database, with a delete action on each row. onCreate
 * builds the views and adapter, then initDataSet gets the database helper and starts a background
 * load. That load appends its rows to mList, which the adapter holds. After a short delay
 * handleData chooses between the list and a no-data message. A delete done by TaskDeleteWord
 * removes the row only on success.
 */
package com.jalvera.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.PageAdsAppCompactActivity;
import com.jalvera.EditorialSdk;
import com.jalvera.R;
import com.jalvera.adapter.ETWordsAdapter;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.model.ETVocubModel;
import com.jalvera.tasks.TaskDeleteWord;
import com.jalvera.util.EditorialUtil;
import com.jalvera.util.database.ETDbHelper;
import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class WordsActivity extends PageAdsAppCompactActivity {
    private ETDbHelper dbHelper;
    private TextView tvNoData;
    private View llNoData, pbLoader;
    private RecyclerView mRecyclerView;
    /**
     * Shared with the adapter, so it changes in place, and each change is followed by a notify
     * call.
     */
    private ArrayList<ETVocubModel> mList = new ArrayList<>();
    private ETWordsAdapter mAdapter;

    private void deletePoint(final int position, final ETVocubModel bean) {
        TaskDeleteWord task = new TaskDeleteWord(this, position, bean, new EditorialCallback.Response<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // For example, deleting position 0 of 3 leaves 2 rows and rebinds from position 0,
                // so the remaining rows get their new positions.
                mList.remove(position);
                mAdapter.notifyItemRemoved(position);
                mAdapter.notifyItemRangeChanged(position, mList.size());

                // An emptied list switches to the no-data message.
                if (mList.size() == 0) {
                    showNoDataViews();
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
        task.execute();
    }

    private void downloadDataFromDB() {
        final ArrayList<ETVocubModel> fetched = new ArrayList<>();
        TaskRunner.getInstance().executeAsync(
                new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        dbHelper.callDBFunction(new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                // Fills a separate list on the background task; the rows are
                                // copied into mList on the main thread.
                                dbHelper.fetchVocubData(fetched);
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
                            // Rows are appended without clearing; the load runs once, from
                            // onCreate, so mList starts empty here.
                            mList.addAll(fetched);
                            mAdapter.notifyDataSetChanged();
                            // Waits 100 ms after the refresh before handleData chooses what to
                            // show.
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

    private void handleData() {
        if (mList.size() > 0 && mRecyclerView != null && mAdapter != null) {
            llNoData.setVisibility(View.GONE);
            // Dropping the recycled holders before the posted refresh makes every row bind anew.
            mRecyclerView.getRecycledViewPool().clear();
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // Also shown when the views or adapter are missing, not only for an empty list.
            showNoDataViews();
        }
    }


    private void initDataSet() {
        // The helper has to be set before the load starts, because the background task calls it.
        dbHelper = EditorialSdk.getInstance().getDBObject(this);
        downloadDataFromDB();
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.itemsRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        llNoData = findViewById(R.id.ll_no_data);
        tvNoData = findViewById(R.id.tv_no_data);
        // Placeholder, shown until handleData or showNoDataViews replaces it.
        tvNoData.setText("Processing, Please wait...");

        pbLoader = findViewById(R.id.player_progressbar);

    }

    private void setupList() {
        mAdapter = new ETWordsAdapter(this, mList, new ETWordsAdapter.OnClick() {
            @Override
            public void onDelete(int position, ETVocubModel bean) {
                deletePoint(position, bean);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void showNoDataViews() {
        EditorialUtil.showView(llNoData);
        EditorialUtil.showView(tvNoData);
        if (tvNoData != null) {
            // The message follows the network state right now, whatever the reason the list is
            // empty.
            tvNoData.setText(EditorialUtil.isConnected(WordsActivity.this) ? "No Data" : "No Internet");
        }
        EditorialUtil.hideView(pbLoader);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the points layout, so the same view ids are looked up.
        setContentView(R.layout.et_activity_points);
        setupToolbar();
        initView();
        // setupList needs mRecyclerView from initView, and the adapter has to exist before
        // initDataSet starts the load that notifies it.
        setupList();
        initDataSet();
    }

    /**
     * Setup Layout Toolbar
     */
    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // A custom title and back view replace the action bar's up button; taps on the back
            // view call onBackPressed.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        View ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("Vocabulary\n(Saved Word)");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
