/*
 * Lists the subcategories of a category and turns the user's choice into a quiz or a picker
 * result. onCreate reads the extras and sets up the list and submit button. loadData then fetches
 * the categories through MCQTestHandler. On success, setUpList builds a selection-flag array
 * parallel to the list and attaches the adapter. When the result is empty or the fetch fails, the
 * no-data view is shown. In single-select mode each tap acts at once through onCustomItemClick. In
 * multi-select mode taps toggle flags, and onClick gathers the chosen ids and names when submit is
 * pressed. Both paths then either return "data" and "Title" to the caller when is_picker is set,
 * or download 20 random questions filtered by "sub_cat_id IN (...)" and open the mock test.
 */
package com.landelio.activity.play;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.PageAdsAppCompactActivity;
import com.helper.callback.NetworkListener;
import com.landelio.MCQSdk;
import com.landelio.MCQTestHandler;
import com.landelio.R;
import com.landelio.adapter.MCQSelectCatAdapter;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQResultDataBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.listeners.MCQNetworkListListener;
import com.landelio.util.Logger;
import com.landelio.util.MCQPreferences;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.landelio.util.PlayData;

import java.util.ArrayList;
import java.util.List;

public class MCQSelectCategoryActivity extends PageAdsAppCompactActivity implements MCQSelectCatAdapter.OnCustomClick, View.OnClickListener {
    /**
     * categoryBeen and catSel are index-aligned: catSel[i] marks whether list item i is selected.
     */
    private ArrayList<MCQCategoryBean> categoryBeen;
    private boolean[] catSel;
    private Button btnSubmit;
    private boolean isMultiple;
    private String title, imageUrl, query;
    private int image, catId = 0;
    /**
     * catIds and catNames are cleared and rebuilt on each selection, with ids and names kept in
     * the same order.
     */
    private ArrayList<Integer> catIds = new ArrayList<>();
    private ArrayList<String> catNames = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private View llNoData;
    private boolean isPicker = false;
    private boolean isPlay = false;
    private MCQCategoryProperty categoryProperty;


    private void getDataFromArg() {
        categoryProperty = (MCQCategoryProperty) getIntent().getSerializableExtra("cat_property");
        // Defaults are multi-select true, is_play false, is_picker false and catId 0.
        isMultiple = getIntent().getBooleanExtra("is_multiple", true);
        isPlay = getIntent().getBooleanExtra("is_play", false);
        isPicker = getIntent().getBooleanExtra("is_picker", false);
        catId = getIntent().getIntExtra("cat_id", 0);
        // categoryProperty is dereferenced here without a check, so the "cat_property" extra must
        // be present. The null check in loadData comes later.
        image = categoryProperty.getImageResId();
        imageUrl = categoryProperty.getImageUrl();
        title = getIntent().getStringExtra("Title");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


    }

    private MCQMockHomeBean getMockHomeBean(boolean fetchFromCache) {
        MCQMockHomeBean bean = new MCQMockHomeBean();
        bean.setNegativeMarking(0);
        bean.setTestMarks(0);
        bean.setSeeAnswer(true);
        // In play mode the time comes from MCQUtil.getTimeForPlayLevel(level), where level was
        // read from preferences on the tap. Otherwise the time is 0.
        bean.setTestTime(isPlay ? MCQUtil.getTimeForPlayLevel(level) : 0);
        bean.setQuestMarks(1);
        bean.setTitle(title);
        bean.setId(catId);
        bean.setFetchFromCache(fetchFromCache);
        return bean;
    }

    /**
     * level starts at 1. It is replaced only by a single-select, non-picker tap, before handleMCQ
     * runs.
     */
    int level = 1;

    private String getQuery() {
        // For example, catIds [3, 8] gives "sub_cat_id IN (3,8)".
        return "sub_cat_id" + " IN " + toString(catIds.toArray());
    }

    private void handleMCQ() {
        query = getQuery();

        boolean isGkMain = categoryProperty.getHost() != null && categoryProperty.getHost().equalsIgnoreCase("gk_main_host");

        // The id argument is the comma-joined list, for example "3,8", sent together with the IN
        // query.
        MCQSdk.getInstance().getMcqTestHandler(this).downloadRandomMcqQue(categoryProperty.getHost(), isGkMain, join(catIds), query, 20, new MCQCallback.OnDownload() {
            @Override
            public void onDownload(List<MCQBaseMockTestBean> list, MCQResultDataBean data) {
                if (list != null) {
                    openMCQActivity(list, query);
                }
            }

            @Override
            public void openMCQ(boolean isOffline, String activityQuery) {
                if (isOffline) {
                    openMCQActivity(null, activityQuery);
                }

            }

            @Override
            public void onError(Exception e) {
                MCQUtil.showToastCentre(MCQSelectCategoryActivity.this, e.getMessage());
            }

            @Override
            public void onRetry(NetworkListener.Retry retry) {
                MCQCallback.OnDownload.super.onRetry(retry);
            }
        });
    }

    /**
     * In the picker result, "data" holds one id or a comma-separated list, and "Title" holds the
     * matching name or names.
     */
    private void handleResult(String cat_id, String name) {
        Intent in = new Intent();
        in.putExtra("data", cat_id);
        in.putExtra("Title", name);
        setResult(Activity.RESULT_OK, in);
        finish();
    }

    private void initViews() {
        llNoData = findViewById(R.id.ll_no_data);
        mRecyclerView = findViewById(R.id.itemsRecyclerView);
        MCQTemplate.get().addItemDecoration(mRecyclerView);
        btnSubmit = findViewById(R.id.bt_submit);
        // A span count of 1 makes the grid a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The submit button is shown and wired only in multi-select mode. In picker mode its label
        // becomes "Select".
        if (isMultiple) {
            btnSubmit.setOnClickListener(this);
            btnSubmit.setVisibility(View.VISIBLE);
            if (isPicker) {
                btnSubmit.setText("Select");
            }
        }
    }

    /**
     * A null list joins to an empty string. Otherwise the ids are joined with commas and no
     * spaces.
     */
    private String join(ArrayList<Integer> integers) {
        if (integers != null) {
            return TextUtils.join(",", integers);
        } else {
            return "";
        }
    }

    private String joinString(ArrayList<String> integers) {
        if (integers != null) {
            return TextUtils.join(",", integers);
        } else {
            return "";
        }
    }

    private void loadData() {
        if (categoryProperty == null) return;
        // The category list is filtered by the parent catId. For example, catId 5 gives
        // "cat_id=5".
        String query = "cat_id=" + catId;

        MCQTestHandler mcqTestHandler = MCQSdk.getInstance().getMcqTestHandler(this);
        mcqTestHandler.fetchMockCategoryList(categoryProperty, catId, image, query, categoryProperty.getHost(), "", new MCQNetworkListListener<MCQCategoryBean>() {
            @Override
            public void onDataRefresh(boolean isFromServer) {

            }

            @Override
            public void onSuccess(ArrayList<MCQCategoryBean> data) {
                // A null or empty result is handled the same way as a failure.
                if (data != null && data.size() > 0) {
                    categoryBeen = data;
                    setUpList();
                } else {
                    showError();

                }
            }

            @Override
            public void onFailure(Exception e) {
                showError();
                Logger.e(e.toString());
            }

            @Override
            public void onRetry(NetworkListener.Retry retry) {
                MCQNetworkListListener.super.onRetry(retry);

            }
        });
    }

    private void openMCQActivity(List<MCQBaseMockTestBean> list, String query) {
        PlayData.setList(list);

        MCQCategoryProperty mcqCategoryProperty = MCQUtil.getCatProperty(categoryProperty, catId, query);
        // Unlike the intermediate screen, this call also passes isPlay to openMockTest.
        MCQSdk.getInstance().openMockTest(this, getMockHomeBean(list == null), mcqCategoryProperty, false, isPlay);
        finish();
    }

    private void setUpList() {
        // Every load creates a fresh flag array, so earlier selections are dropped.
        catSel = new boolean[categoryBeen.size()];

        for (int i = 0; i < catSel.length; i++) {
            catSel[i] = false;
        }
        mAdapter = new MCQSelectCatAdapter(categoryBeen, this, catSel, imageUrl, isPlay);
        ((MCQSelectCatAdapter) mAdapter).setMultiSelect(isMultiple);
        mRecyclerView.setAdapter(mAdapter);
        MCQUtil.showNoData(llNoData, View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MCQTemplate.get().getActivityLayoutSelectCategory());
        getDataFromArg();
        initViews();
        loadData();
        MCQUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, "mcq_list");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mcq_menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_share) {
            MCQUtil.share("", this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showError() {
        // The no-data view appears only when no list has loaded yet. A list that loaded earlier
        // stays visible after a later failure.
        if (categoryBeen == null || categoryBeen.size() < 1) {
            MCQUtil.showNoData(llNoData, View.VISIBLE);
        }

    }


    /**
     * Formats the array like "(3,8)". A null array gives "null" and an empty one gives "()". The
     * endless loop returns after appending the last element.
     */
    public String toString(Object[] array) {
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

    @Override
    public void onCustomItemClick(int position) {
        if (isMultiple) {
            // In multi-select mode a tap only flips the flag and redraws the list. Nothing is
            // downloaded until submit.
            catSel[position] = !catSel[position];
            mAdapter.notifyDataSetChanged();
        } else {
            catIds.clear();
            catNames.clear();
            catIds.add(categoryBeen.get(position).getCategoryId());
            catNames.add(categoryBeen.get(position).getCategoryName());
            // In play mode catId becomes the tapped subcategory, so the test bean and category
            // property use its id.
            if (isPlay) this.catId = categoryBeen.get(position).getCategoryId();

            if (isPicker) {
                handleResult(categoryBeen.get(position).getCategoryId() + "", categoryBeen.get(position).getCategoryName());
            } else {
                // The saved level for the tapped id is read before handleMCQ so that
                // getMockHomeBean can choose the time.
                level = MCQPreferences.getPlayLevel(this, categoryBeen.get(position).getCategoryId());
                handleMCQ();
            }


        }
    }

    @Override
    public void onClick(View v) {
        catIds.clear();
        catNames.clear();
        // catSel is null until a list loads, so pressing submit earlier collects nothing and shows
        // the toast.
        if (catSel != null && catSel.length > 0) {
            for (int i = 0; i < catSel.length; i++) {
                if (catSel[i]) {
                    catIds.add(categoryBeen.get(i).getCategoryId());
                    catNames.add(categoryBeen.get(i).getCategoryName());
                }
            }
        }
        if (catIds.size() > 0) {
            if (isPicker) {
                handleResult(join(catIds), joinString(catNames));
            } else {
                handleMCQ();
            }
        } else {
            Toast.makeText(this, "Please select Category", Toast.LENGTH_SHORT).show();
        }


    }


}
