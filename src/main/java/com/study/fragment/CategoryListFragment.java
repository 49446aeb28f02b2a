/*
 * Shows a grid of study categories for the CategoryProperty passed in the "cat_property" argument.
 * Each resume first asks StudyTaskCategoryData for stored categories with no network data. If none
 * come back, fetchCategoryData requests them through the config manager, parses the
 * DefaultDataBeanWrapper reply, and passes the list back through getDataFromCache. That call fills
 * categoryBeen and refreshes the adapter that shares it. isFirstHit limits network requests to at
 * most one per fragment instance, so an empty result after a fetch ends with a message instead of
 * another request.
 */
package com.study.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.ContentNavigator;

import com.config.config.ConfigManager;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.task.TaskRunner;
import com.study.R;
import com.study.StudySdk;
import com.study.adapter.StudyCategoryListAdapter;
import com.study.database.StudyCategoryModel;
import com.study.model.CategoryProperty;
import com.study.model.DefaultDataBeanWrapper;
import com.study.task.StudyTaskCategoryData;
import com.study.util.StudyCategory;
import com.study.util.StudySharedPrefUtil;
import com.study.util.StudyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryListFragment extends Fragment implements StudyCategoryListAdapter.OnCustomClick {
    private Activity activity;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * built once in setUpList keeps showing current rows.
     */
    private List<StudyCategoryModel> categoryBeen = new ArrayList<>();
    private View llNoData;
    private ProgressBar progressBar;
    private TextView tvNoData;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CategoryProperty categoryProperty;
    private List<StudyCategoryModel> list;
    /**
     * Becomes true on the first network request and is never reset. After that, getDataFromCache
     * always stops before calling fetchCategoryData again.
     */
    private boolean isFirstHit = false;

    /**
     * Grid span count. It is replaced from the category type in initDataFromIntent before
     * initViews builds the layout manager.
     */
    private int column = 2;

    /**
     * Shows the empty state only when nothing is loaded, so a failed refresh leaves already shown
     * categories visible.
     */
    private void apiFailure() {
        if (categoryBeen == null || categoryBeen.size() < 1) {
            ContentNavigator.showEmptyState(llNoData);
        }
    }

    private void fetchCategoryData() {
        isFirstHit = true;
        String cacheKey, endPoint;
        Map<String, String> map = new HashMap<>(1);
        cacheKey = categoryProperty.getHost();

        // Mapping categories are fetched by category_id from one endpoint; all others are fetched
        // by id from the subcategory tree. Both requests ask for level 1.
        if (categoryProperty.isMappingCategory()) {
            map.put("category_id", categoryProperty.getId() + "");
            endPoint = "get-study-mapping-categories";
        } else {
            map.put("id", categoryProperty.getId() + "");
            endPoint = "get-subcategories-tree";
        }
        map.put("level", "1");


        // The host alone is passed as the cache key, without the category id or endpoint.
        StudySdk.getInstance().getConfigManager().getData(ConfigManager.GET, cacheKey, endPoint, map, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean isFromNetwork, String responseData) {
                // Stops the spinner started by showDownloadRefresh on every reply, whether it
                // succeeds or fails.
                swipeRefreshLayout.setRefreshing(false);
                // Only a non-empty network reply is parsed. A reply with isFromNetwork false goes
                // straight to apiFailure.
                if (isFromNetwork && !StudyUtil.isEmptyOrNull(responseData)) {
                    try {
                        DefaultDataBeanWrapper bannerInfo = ConfigManager.getGson().fromJson(responseData, new TypeToken<DefaultDataBeanWrapper>() {
                        }.getType());
                        // The image path is saved before the data field is parsed, so it is kept
                        // even if the list then fails to parse.
                        updateImageUrl(bannerInfo.getImagePath());
                        list = ConfigManager.getGson().fromJson(bannerInfo.getData(), new TypeToken<List<StudyCategoryModel>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            // The parsed list goes back through the task together with the image
                            // path. Because isFirstHit is now true, that pass cannot trigger
                            // another fetch.
                            getDataFromCache(bannerInfo.getImagePath(), list);
                        } else {
                            apiFailure();
                        }
                        // Skips the apiFailure call below. Only a JsonSyntaxException falls
                        // through to it.
                        return;
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                apiFailure();
            }
        });
    }

    private void updateImageUrl(String url) {
        if (!StudyUtil.isEmptyOrNull(url)) {
            StudySharedPrefUtil.setString(getImageUrlKey(), url);
        }
    }

    /**
     * The key has the form host_get-subcategories-tree_id. For example, host "h" and id 5 give
     * "h_get-subcategories-tree_5". The same middle part is used for mapping categories.
     */
    private String getImageUrlKey() {
        return categoryProperty.getHost() + "_get-subcategories-tree_" + categoryProperty.getId();
    }

    /**
     * Runs StudyTaskCategoryData with the category id plus an optional path and list from the
     * network. loadData passes null for both.
     */
    private void getDataFromCache(String path, List<StudyCategoryModel> data) {
        new StudyTaskCategoryData(categoryProperty.getId(), path, data).execute(new TaskRunner.Callback<List<StudyCategoryModel>>() {
            @Override
            public void onComplete(List<StudyCategoryModel> result) {
                // With results, the rows are shown. Before any fetch and while online, the spinner
                // is also shown and the code falls through to a network refresh. Offline, or once
                // a fetch has happened, it stops here.
                if (result != null && result.size() > 0) {
                    categoryBeen.clear();
                    categoryBeen.addAll(result);
                    showData();
                    if (isFirstHit || !StudyUtil.isConnected(activity)) {
                        return;
                    }
                    showDownloadRefresh();
                } else {
                    // With no results, a fetch that already happened ends with "No data". Being
                    // offline before any fetch ends with "No Internet Connection". Otherwise the
                    // fetch below runs.
                    if (isFirstHit) {
                        hideView(progressBar);
                        setText(tvNoData, "No data");
                        return;
                    } else if (!StudyUtil.isConnected(activity)) {
                        hideView(progressBar);
                        setText(tvNoData, "No Internet Connection");
                        return;
                    }
                }
                fetchCategoryData();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container,
                savedInstanceState);
        return initView(inflater.inflate(R.layout.study_layout_article_list, container,
                false));
    }

    private View initView(View view) {
        // activity is captured once here and used later for connectivity checks, the layout
        // manager and item clicks. It is null if the fragment is not attached.
        activity = getActivity();
        initDataFromIntent(view);
        return view;
    }

    private void initDataFromIntent(View view) {
        Bundle bundle = getArguments();
        // The instanceof test also covers a missing key, because null is never an instance.
        // Without a valid property, StudyUtil.invalidProperty is called and no views are set up.
        if (bundle != null && bundle.getSerializable("cat_property") instanceof CategoryProperty) {
            categoryProperty = (CategoryProperty) bundle.getSerializable("cat_property");
            if (categoryProperty != null) {
                column = getListColumn(categoryProperty.getType());
                initViews(view);
                StudySdk.getInstance().setAnalyticsContentEvent("Study_Category", categoryProperty.getTitle());
                return;
            }
        }
        StudyUtil.invalidProperty(activity);
    }

    /**
     * Item layout per category type. NCERT class uses the gradient grid item, category grid and
     * classes NCERT share one item, DPP has its own, and every other type gets the image-text row.
     */
    private int getLayout(int i) {
        switch (i) {
            case StudyCategory.CATEGORY_TYPE_NCERT_CLASS:
                return R.layout.st_item_gradient_grid;
            case StudyCategory.CATEGORY_TYPE_CATEGORY_GRID:
            case StudyCategory.CATEGORY_TYPE_CLASSES_NCERT:
                return R.layout.study_slot_neet_item;
            case StudyCategory.CATEGORY_TYPE_DPP:
                return R.layout.st_item_list_dpp;

        }

        return R.layout.st_item_list_image_text;
    }

    /**
     * Span count matching getLayout: 2 for the two shared grid types, 3 for NCERT class, and 1 (a
     * single column) for everything else.
     */
    private int getListColumn(int i) {
        switch (i) {
            case StudyCategory.CATEGORY_TYPE_CATEGORY_GRID:
            case StudyCategory.CATEGORY_TYPE_CLASSES_NCERT:
                return 2;
            case StudyCategory.CATEGORY_TYPE_NCERT_CLASS:
                return 3;
            default:
                return 1;
        }
    }

    private void initViews(View view) {
        if (view == null) {
            return;
        }
        progressBar = view.findViewById(R.id.player_progressbar);
        tvNoData = view.findViewById(R.id.tv_no_data);
        mRecyclerView = view.findViewById(R.id.itemsRecyclerView);
        GridLayoutManager manager = new GridLayoutManager(activity, column);
        mRecyclerView.setLayoutManager(manager);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // The swipe gesture is turned off, so the refresh spinner only appears when code calls
        // setRefreshing.
        swipeRefreshLayout.setEnabled(false);
        llNoData = view.findViewById(R.id.ll_no_data);
        setUpList();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment reads the stored categories again.
        loadData();
    }

    private void loadData() {
        getDataFromCache(null, null);
    }

    private void setUpList() {
        // The adapter is created once around categoryBeen. Later calls only notify it, because
        // that list object is refilled in place rather than replaced.
        if (mAdapter == null) {
            mAdapter = new StudyCategoryListAdapter(categoryBeen, isPypDesign(), categoryProperty.getType(), categoryProperty.getImageUrl(), this, getLayout(categoryProperty.getType()));
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private boolean isPypDesign() {
        return categoryProperty.getProperty() != null && categoryProperty.getProperty().isPYP();
    }

    @Override
    public void onCustomItemClick(int pos) {
        // pos indexes categoryBeen directly, so it has to match the adapter's current positions.
        StudyCategoryModel model = categoryBeen.get(pos);
        StudyUtil.onCategoryClicked(activity, model, categoryProperty);
    }

    private void showData() {
        hideView(llNoData);
        setUpList();
    }

    private void showDownloadRefresh() {
        // post queues setRefreshing on the view's message loop instead of running it inline.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private void setText(TextView text, String message) {
        // A null or empty message is ignored, and the view's visibility stays as it was.
        if (text != null && !StudyUtil.isEmptyOrNull(message)) {
            text.setVisibility(View.VISIBLE);
            text.setText(message);
        }
    }


}
