/*
 * Shows the child exams of one category as swipeable tabs, filled from a CategoryViewModel that
 * calls back into this activity. onCreate creates the view model, then reads the category from the
 * "cat_property" extra and starts loading before setting up the toolbar. Each onSuccess with
 * children goes to handleListData. The first result builds the ViewPager and tabs. Later results
 * replace the list only when it keeps its size but some entry changed. Failures show a toast and
 * the empty state view.
 */
package com.study.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.midanix.PageAdsAppCompactActivity;
import com.google.android.material.tabs.TabLayout;
import com.helper.callback.NetworkListener;
import com.helper.callback.Response;
import com.study.R;
import com.study.adapter.SectionsPagerAdapter;
import com.study.database.BaseCategoryModel;
import com.study.database.ExamModel;
import com.study.util.StudyUtil;
import com.study.viewmodel.CategoryViewModel;

import java.util.ArrayList;
import java.util.List;

import app.data.ContentNavigator;

public class CategoryTypeTabsActivity extends PageAdsAppCompactActivity implements Response.Callback<ExamModel> {

    /**
     * Constant true, so the tab strip is always shown.
     */
    private static final boolean isTabsShow = true;
    /**
     * Holds the current children; the adapter receives this same list instance through addList.
     */
    private final List<ExamModel> classModels = new ArrayList<>();
    private View llNoData;
    private String title;
    private BaseCategoryModel categoryProperty;

    private SectionsPagerAdapter adapter;
    private ViewPager mViewPager;
    private TabLayout tabLayout;
    private CategoryViewModel model;

    private void handleListData(List<ExamModel> categoryModels) {
        // An empty list means nothing has been shown yet, so the pager is built only once. Every
        // later result takes the else branch.
        if (classModels.size() < 1) { // for first time only
            classModels.clear();
            classModels.addAll(categoryModels);
            llNoData.setVisibility(View.GONE);
            setupViewPager();
        } else if (isValidate(categoryModels)) {
            // refresh data for changes
            classModels.clear();
            classModels.addAll(categoryModels);
            // Refresh example: current [Math(1), Science(2)] and new [Math(1), English(3)] pass
            // the check and are pushed to the existing adapter. A new list of three items fails
            // the check, so the old tabs stay.
            adapter.addList(classModels);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * True only when both lists have the same size and some position differs in name or id;
     * any size change returns false.
     */
    private boolean isValidate(List<ExamModel> categoryModels) {
        // Names are compared ignoring case, so "math" against "Math" with the same id counts as
        // unchanged.
        if (classModels.size() == categoryModels.size()) {
            for (int i = 0; i < classModels.size(); i++) {
                if (!classModels.get(i).getName().equalsIgnoreCase(categoryModels.get(i).getName())
                        || classModels.get(i).getId() != categoryModels.get(i).getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setAdapterViewPager() {
        adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.addList(classModels);
        if (adapter.getCount() > 0) {
            // Up to three tabs share the width; with more the strip scrolls. For example, 5
            // classes give MODE_SCROLLABLE.
            tabLayout.setTabMode(classModels.size() <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
            mViewPager.setAdapter(adapter);
            // The limit equals the page count, so every tab's fragment stays alive once created
            // rather than being destroyed when off screen.
            mViewPager.setOffscreenPageLimit(adapter.getCount());
        }
    }

    private void setupToolbar() {
        llNoData = findViewById(R.id.ll_no_data);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            ContentNavigator.setActionBarIcon(this, actionBar);
            if (!TextUtils.isEmpty(title)) {
                actionBar.setTitle(title);
            }
        }
    }

    private void setupViewPager() {
        mViewPager = findViewById(R.id.container);
        tabLayout = findViewById(R.id.tabs);
        // The tabs are linked before any adapter exists; they are filled when setAdapterViewPager
        // sets the adapter afterwards.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setVisibility(isTabsShow ? View.VISIBLE : View.GONE);

        setAdapterViewPager();
    }

    public void getDataIntent() {
        Bundle bundle = getIntent().getExtras();

        // A missing extra or one of another type is treated the same as null: invalidProperty is
        // called and nothing is loaded.
        if (bundle != null && bundle.getSerializable("cat_property") instanceof BaseCategoryModel) {
            categoryProperty = (BaseCategoryModel) bundle.getSerializable("cat_property");
            if (categoryProperty == null) {
                StudyUtil.invalidProperty(this);
                return;
            }
            // The category id must be on the model before loadData runs, because the load reads it
            // from there.
            this.model.mCategoryId = categoryProperty.getId();
        } else {
            StudyUtil.invalidProperty(this);
            return;
        }

        title = categoryProperty.getName();
        // The title is set before setupToolbar runs in onCreate, which is why getDataIntent is
        // called first.
        this.model.loadData(categoryProperty.getIsMappingCategory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.books_activity_classes);
        // The activity is passed both as context and as the Response.Callback receiving the load
        // results.
        model = new CategoryViewModel(this, this);
        // ad code
        StudyUtil.initAds(findViewById(R.id.adViewtop), this);
        getDataIntent();
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_classes, menu);
        return true;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        // llNoData is looked up in setupToolbar, so the empty state relies on that lookup having
        // happened.
        ContentNavigator.showEmptyState(llNoData);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProgressUpdate(Boolean isLoading) {
        // These overrides only forward to the interface's default behaviour.
        Response.Callback.super.onProgressUpdate(isLoading);
    }

    @Override
    public void onRetry(NetworkListener.Retry retry) {
        Response.Callback.super.onRetry(retry);
    }

    @Override
    public void onSuccess(ExamModel ribbonData) {
        // Null or empty children are ignored, leaving whatever is already on screen.
        if (ribbonData != null && ribbonData.getChildren() != null && ribbonData.getChildren().size() > 0) {
            handleListData(ribbonData.getChildren());
        }
    }


}
