/*
 * Shows the saved bookmarked questions in a list and keeps that list in step with the database.
 * Each resume reloads the bookmarks through a background fetch task and hands them to showData. A
 * delete request runs a bookmark update task and removes the row when it calls back. A tap on a
 * row opens the viewer with the whole list and the tapped position. The one list instance is
 * shared with the adapter, so it is only cleared and refilled, never replaced. onCreate must set
 * dbHelper before onResume uses it.
 */
package com.landelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.PageAdsAppCompactActivity;
import com.helper.callback.Response;
import com.helper.util.BaseUtil;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.adapter.MCQBookmarkListAdapter;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.listeners.MCQResponseCallback;
import com.landelio.tasks.TaskBookmarkFetch;
import com.landelio.tasks.TaskBookmarkUpdate;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.landelio.util.database.MCQDbHelper;

import java.util.ArrayList;

public class MCQBookmarkListActivity extends PageAdsAppCompactActivity {

    private MCQBookmarkListAdapter adapter;
    private MCQDbHelper dbHelper;
    private ArrayList<MCQBaseMockTestBean> list = new ArrayList<>();

    /**
     * The result is set before super finishes the activity, so a caller that started this screen
     * for a result gets RESULT_OK. The toolbar home button also routes here.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MCQTemplate.get().getActivityLayoutBookmark());
        setupToolbar();
        initObjects();
        MCQUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, "mcq_bookmark");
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
        // Reloading on every resume picks up bookmark changes made in the viewer screen opened by
        // openQuestion.
        loadData();
    }

    /**
     * The size check skips stale positions. The bean, not the position, is captured because the
     * list may be reloaded before the task calls back.
     */
    private void deleteQuestion(final int position) {
        if (list.size() > position) {
            final MCQBaseMockTestBean mockTestBean = list.get(position);
            new TaskBookmarkUpdate(dbHelper, mockTestBean, mockTestBean.getMockTestId(), mockTestBean.getCatId(), mockTestBean.getSubCatId(), new MCQResponseCallback<Boolean>() {
                @Override
                public void onCallback(Boolean isBookmarked) {

                    // The index is looked up again with indexOf. If the bean is gone after a
                    // reload, nothing is removed.
                    int index = list.indexOf(mockTestBean);
                    if (index < 0) {
                        return;
                    }
                    list.remove(index);
                    adapter.notifyItemRemoved(index);
                    // Later rows shift up, so their bound positions are refreshed. For example,
                    // with 3 rows, deleting index 1 notifies a removal at 1 and a range change of
                    // (1, 2).
                    adapter.notifyItemRangeChanged(index, list.size());

                    if (list.size() == 0) {
                        showNoData();
                    }
                }

                @Override
                public void onResponseCallback(Boolean isBookmarked, String message) {
                    // The message is ignored, and both callbacks share one removal path.
                    onCallback(isBookmarked);
                }
            }).execute();
        }
    }

    private void initObjects() {
        dbHelper = MCQSdk.getInstance().getDBObject(this);
    }

    private void loadData() {


        new TaskBookmarkFetch(dbHelper, new MCQCallback<ArrayList<MCQBaseMockTestBean>>() {
            @Override
            public void onCallback(ArrayList<MCQBaseMockTestBean> testBeans) {

                // Both branches clear the same list object the adapter holds. A null or empty
                // result leaves it empty, and showData then shows the no-data view.
                if (testBeans != null && testBeans.size() > 0) {
                    list.clear();
                    list.addAll(testBeans);
                } else {
                    list.clear();
                }

                showData();
            }
        }).execute();
    }

    private void openQuestion(int position) {
        Intent intent = new Intent(this, MCQBookmarkViewActivity.class);
        intent.putExtra("data", list);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(MCQTemplate.get().getActionBarColor(this));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Bookmark Questions");

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void showData() {
        // The adapter is built once, bound to list. Later calls only notify it, after hiding the
        // no-data view.
        if (adapter == null) {
            BaseUtil.showNoData(findViewById(R.id.ll_no_data), View.GONE);
            RecyclerView rvItems = findViewById(R.id.itemsRecyclerView);
            rvItems.setLayoutManager(new LinearLayoutManager(this));
            rvItems.setAdapter(adapter = new MCQBookmarkListAdapter(list, this, new Response.OnListClickListener<MCQBaseMockTestBean>() {
                @Override
                public void onDeleteClicked(View v, int position, MCQBaseMockTestBean item) {
                    deleteQuestion(position);
                }

                @Override
                public void onItemClicked(View v, MCQBaseMockTestBean item) {

                }

                // Row updates open the question, while plain item clicks do nothing.
                @Override
                public void onUpdateListItem(View v, int position, MCQBaseMockTestBean item) {
                    openQuestion(position);
                }
            }));
        } else {
            BaseUtil.showNoData(findViewById(R.id.ll_no_data), View.GONE);
            adapter.notifyDataSetChanged();
        }

        // The no-data view is shown again after the hide above whenever the list is empty.
        if (list.size() == 0) {
            showNoData();
        }
    }

    private void showNoData() {
        BaseUtil.showNoData(findViewById(R.id.ll_no_data), View.VISIBLE);
    }
}
