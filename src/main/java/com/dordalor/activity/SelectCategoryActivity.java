/*
 * onCreate reads the parent Category from the intent, prepares the grid, then asks the SDK test
 * handler for its sub-categories. The returned list becomes categoryBeans, and a boolean array of
 * the same size tracks which rows are picked. The adapter shares that array, and onCustomItemClick
 * toggles it. A submit or a single tap fills selectedIds, turns them into an SQL IN clause, and
 * downloads the questions through ContentNavigator. On success the activity opens the mock test
 * and finishes. getDataFromArg must run before initViews, because initViews reads multipleSelect.
 */
package com.dordalor.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.PageAdsAppCompactActivity;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.listeners.MCQNetworkListListener;
import com.landelio.listeners.MCQTest;
import com.landelio.util.MCQUtil;

import app.core.IdRes;
import app.core.LayoutIds;
import app.core.NcertSdk;
import app.core.MenuIds;
import app.data.ContentNavigator;

import adapter.CategoryAdapter;

import app.model.Category;

import java.util.ArrayList;

/**
 * Lists the sub-categories of the Category passed as "cat_property". In single-select mode a tap
 * downloads and opens a test at once. In multi-select mode the submit button collects every
 * flagged row first.
 */
public class SelectCategoryActivity extends PageAdsAppCompactActivity implements
        CategoryAdapter.OnCustomClick, View.OnClickListener{
    private String title;
    private Category catProperty;
    /**
     * Stays 0 when no valid Category arrived; createMockHome and loadData then use that value.
     */
    private int categoryId = 0;
    private String categoryTag;
    private int categoryLevel;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private ArrayList<MCQCategoryBean> categoryBeans;
    /**
     * Indexed like categoryBeans and null until setUpList runs, so onClick checks for null.
     */
    private boolean[] selectedFlags;
    /**
     * Cleared and refilled on each submit or single-select tap; its first entry is also passed to
     * the download on its own.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Defaults to true when the intent has no "is_multiple" extra.
     */
    private boolean multipleSelect;
    private String query;
    private String hostKey;
    private boolean isMainHost;

    /**
     * Builds the test header: no negative marking, one mark per question, answers visible and time
     * 0. The id is the parent categoryId, not the selected sub-category ids.
     */
    private MCQMockHomeBean createMockHome() {
        MCQMockHomeBean mcqMockHomeBean = new MCQMockHomeBean();
        mcqMockHomeBean.setNegativeMarking(0.0);
        mcqMockHomeBean.setTestMarks(0.0);
        mcqMockHomeBean.setSeeAnswer(true);
        mcqMockHomeBean.setTestTime(0);
        mcqMockHomeBean.setQuestMarks(1.0);
        mcqMockHomeBean.setTitle(title);
        mcqMockHomeBean.setId(categoryId);
        return mcqMockHomeBean;
    }
 
    private void hideProgress() {
        if (findViewById(IdRes.loadingView) != null) {
            findViewById(IdRes.loadingView).setVisibility(View.GONE);
        }
    }

    /**
     * finish runs even when openMockTest throws, so the activity closes in both cases.
     */
    private void openTest(String query) {
        try {
            NcertSdk.requireInstance().openMockTest(catProperty,categoryId,query,createMockHome(),false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.finish();
    }

    /**
     * The message follows the connection state at the time of the error, so a failure while online
     * shows "No data".
     */
    private void showError() {
        if (findViewById(IdRes.progressBar) != null) {
            findViewById(IdRes.progressBar).setVisibility(View.GONE);
        }
        if (findViewById(IdRes.submitButton) != null) {
            findViewById(IdRes.submitButton).setVisibility(View.GONE);
        }
        if (findViewById(IdRes.emptyMessage) != null) {
            ((TextView)findViewById(IdRes.emptyMessage)).setText(ContentNavigator
                    .isConnected(this) ? "No data" : "No internet connection. ");
            ((TextView)findViewById(IdRes.emptyMessage)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any missing extras, wrong extra type or null Category falls through to
     * finishInvalidCategory; the early return is the only way to skip it.
     */
    private void getDataFromArg() {
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().getSerializable("cat_property") instanceof  Category) {
            catProperty = (Category) getIntent().getExtras().getSerializable("cat_property");
            if (catProperty != null) {
                categoryId = catProperty.getId();
                multipleSelect = getIntent().getBooleanExtra("is_multiple", true);
                categoryLevel = catProperty.getCategoryLevel();
                categoryTag = catProperty.getCategoryTag();
                title = catProperty.getTitle();
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(title);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
                // A categoryId of 6 selects the "translater_host" key; any other id selects
                // "gk_main_host".
                isMainHost = categoryId != 6;
                hostKey = isMainHost ? "gk_main_host" : "translater_host";
                return;
            }
        }
        ContentNavigator.finishInvalidCategory(this);
    }

    /**
     * For selectedIds [3, 7] this gives "sub_cat_id IN (3,7)".
     */
    private String getQuery() {
        return "sub_cat_id IN "+toString(selectedIds.toArray());
    }

    /**
     * The query is kept in the field so the callback opens the test with the same string that was
     * downloaded. The dialog is hidden on both success and failure.
     */
    private void handleMCQ() {
        query = getQuery();
        MCQUtil.showDialog(this, "Downloading...");
        // The full selection travels in the query; selectedIds.get(0) is safe because both callers
        // add at least one id first.
        ContentNavigator.downloadMcqCategory(catProperty.getHost(), query,
                selectedIds.get(0), categoryId,
                new MCQTest.DownloadWithQuery() {
                    @Override
                    public void openMCQ(boolean success, String error) {
                        MCQUtil.hideDialog();
                        if (success) {
                            openTest(query);
                        } else {
                            ContentNavigator.showToast(SelectCategoryActivity.this, "Error , Please try later");
                        }
                    }
                });
    }

    private void initViews() {
        recyclerView = findViewById(IdRes.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // In single-select mode the button stays as laid out until setUpList hides it once data
        // arrives.
        if (multipleSelect) {
            findViewById(IdRes.submitButton).setOnClickListener(this);
            findViewById(IdRes.submitButton).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the filter "cat_id=<categoryId>", for example "cat_id=12". Exceptions thrown while
     * starting the request are only printed, so neither the list nor the error view appears.
     */
    private void loadData() {
        if (catProperty != null) {
            MCQCategoryProperty property = MCQUtil.getCatProperty(catProperty.getHost(), categoryId);
            // Clears the image before the property is passed to fetchMockCategoryList.
            property.setImageRes(null);
            String query = "cat_id=" +categoryId;
                try {
                    NcertSdk.requireInstance().getTestHandler().fetchMockCategoryList(
                            property, categoryId, categoryLevel, query, catProperty.getHost(), "",
                            new MCQNetworkListListener<MCQCategoryBean>() {
                                @Override
                                public void onSuccess(ArrayList<MCQCategoryBean> categoryBeans) {
                                    // A null or empty result shows the error view, as onFailure
                                    // does.
                                    if (categoryBeans != null && categoryBeans.size() > 0) {
                                        hideProgress();
                                        SelectCategoryActivity.this
                                                .categoryBeans = categoryBeans;
                                        setUpList();
                                    } else {
                                        showError();
                                    }
                                }

                                @Override
                                public void onFailure(Exception error) {
                                    showError();
                                }

                                @Override
                                public void onDataRefresh(boolean isChanged) {

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Runs only after a non-empty result, so categoryBeans has at least one row here.
     */
    private void setUpList() {
        if (findViewById(IdRes.submitButton) != null) {
            findViewById(IdRes.submitButton).setVisibility(multipleSelect ? View.VISIBLE : View.GONE);
        }
        // A new array on each load clears all earlier selections, and the adapter receives this
        // same array object.
        selectedFlags = new boolean[categoryBeans.size()];
        for (int i = 0; i< selectedFlags.length; i++) {
            selectedFlags[i] = false;
        }
        adapter = new CategoryAdapter
                (categoryBeans, this, selectedFlags, categoryTag);
        ((CategoryAdapter) adapter).setMultiSelect(multipleSelect);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Registered only on the submit button, which is wired up in multi-select mode. It collects
     * the flagged rows into selectedIds, and with none flagged it shows a toast instead of
     * downloading.
     */
    @Override
    public void onClick(final View v) {
        selectedIds.clear();
        if (selectedFlags != null && selectedFlags.length > 0) {
            for (int i = 0; i< selectedFlags.length; i++) {
                if (selectedFlags[i]) {
                    selectedIds.add(categoryBeans.get(i).getCategoryId());
                }
            }
        }
        if (selectedIds.size() > 0) {
            handleMCQ();
        } else {
            Toast.makeText(this, "Please select Category",
                    Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three steps run even when getDataFromArg calls finishInvalidCategory, since
        // finishing does not stop onCreate. loadData then does nothing while catProperty is null.
        setContentView(LayoutIds.activitySelectCategory);
        getDataFromArg();
        initViews();
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuIds.menuShare, menu);
        return true;
    }

    /**
     * In multi-select mode a tap toggles that row's flag and redraws. In single-select mode the
     * tapped row alone is selected and the download starts at once.
     */
    @Override
    public void onCustomItemClick(int pos) {
        if (multipleSelect) {
            selectedFlags[pos] = !selectedFlags[pos];
            adapter.notifyDataSetChanged();
        } else {
            selectedIds.clear();
            selectedIds.add(categoryBeans.get(pos).getCategoryId());
            handleMCQ();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        // Shares an empty text string through ContentNavigator.
        if (id == IdRes.actionShare) {
            ContentNavigator.shareText("", this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Formats the values as "(v1,v2,...)" for use in an SQL IN clause.
    public String toString(Object[] array) {
        // Null gives "null" and an empty array gives "()". The loop has no condition and ends
        // through the return at the last index; for [3] it appends "3" and returns "(3)".
        if (array == null)
            return "null";
        int iMax = array.length - 1;
        if (iMax == -1)
            return "()";

        StringBuilder builder = new StringBuilder();
        builder.append('(');
        for (int i = 0; ; i++) {
            builder.append(String.valueOf(array[i]));
            if (i == iMax)
                return builder.append(')').toString();
            builder.append(",");
        }
    }
}
