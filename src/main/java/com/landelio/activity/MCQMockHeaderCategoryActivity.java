/*
 * Shows a category's mock tests as swipeable tabs: a "Latest" page, one page per fetched
 * subcategory when the category has subcategories, and a "Result" page. After onCreate hands the
 * intent to the presenter, initUI runs updateUi, which binds the empty-state view and starts the
 * category-list fetch behind shimmer placeholders. The fetch callback then builds the pager,
 * offers a retry prompt or shows the empty state. Each page gets a cloned category property under
 * "cat_property" whose query narrows it to its page, and selecting a page restyles the tabs and
 * asks that fragment to refresh.
 */
package com.landelio.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.config.statistics.BaseStatsAdsActivity;
import com.config.statistics.model.StatisticsLevel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.helper.callback.NetworkListener;
import com.helper.callback.Response;
import com.helper.util.BaseUtil;
import com.landelio.R;
import com.landelio.adapter.MCQHeaderViewPagerAdapter;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.fragment.MCQBaseFragment;
import com.landelio.fragment.MCQMockHeaderCategoryFragment;
import com.landelio.fragment.MCQResultListFragment;
import com.landelio.listeners.BaseListener;
import com.landelio.listeners.MCQNetworkListListener;
import com.landelio.presenter.MCQPresenter;
import com.landelio.util.Logger;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;

public class MCQMockHeaderCategoryActivity extends BaseStatsAdsActivity implements BaseListener.View {

    private ShimmerFrameLayout mShimmerViewContainer;
    private ShimmerFrameLayout mShimmerViewContainer2;
    private TabLayout tabLayout;
    /**
     * Last list used to build the pager; null until the first pager build. Its size is compared to
     * skip needless rebuilds, and it decides whether the empty or retry views may appear.
     */
    private ArrayList<MCQCategoryBean> mList;
    private MCQPresenter presenter;
    private View llNoData;
    /**
     * Recreated on each pager build; tab views and page fragments are read from it by position.
     */
    private MCQHeaderViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MCQUtil.setTranslucentStatus(getWindow());
        setContentView(R.layout.mcq_activity_mock_header_category);
        // Obtained through ViewModelProviders, so the same presenter instance is kept across
        // configuration changes of this activity.
        presenter = ViewModelProviders.of(this).get(MCQPresenter.class);
        // Reads the category property from the intent extra keyed "cat_property"; the pager is
        // built later from initUI, not here.
        presenter.init(this, getIntent(), "cat_property");
    }

    /**
     * Falls back to the "gk_main_host" key when the presenter holds no category property.
     */
    private String getApiHost() {
        if (presenter.getCategoryProperty() != null) {
            return presenter.getCategoryProperty().getHost();
        }
        return "gk_main_host";
    }

    /**
     * Builds arguments for one subcategory page: a clone of the category property carrying that
     * subcategory's query, id, title and image, with loadUI false. As for its tab icon, the shared
     * image resource replaces the subcategory image when isUseImageResId is set.
     */
    private Bundle getMockBundle(MCQCategoryBean categoryBean) {
        Bundle bundle;
        bundle = new Bundle();
        int imageId = categoryBean.getCategoryImage();
        if (presenter.getCategoryProperty().isUseImageResId()) {
            imageId = presenter.getCategoryProperty().getImageResId();
        }
        bundle.putSerializable("cat_property", presenter.getCategoryProperty().getClone()
                .setQuery(getQuery(presenter.getCategoryProperty().getCatId(), categoryBean.getCategoryId()))
                .setCatId(presenter.getCategoryProperty().getCatId())
                .setSubCatId(categoryBean.getCategoryId())
                .setImageResId(imageId)
                .setTitle(categoryBean.getCategoryName())
                .setImageUrl(categoryBean.getImageUrl())
                .setLoadUI(false));
        return bundle;
    }

    /**
     * Builds arguments for the two fixed pages, filtered only by cat_id; isFinished becomes
     * loadUI, true for the Latest page and false for the Result page.
     */
    private Bundle getMockBundle(Boolean isFinished) {
        Bundle bundle;
        bundle = new Bundle();
        bundle.putSerializable("cat_property", presenter.getCategoryProperty().getClone()
                .setQuery("cat_id=" + presenter.getCategoryProperty().getCatId())
                .setCatId(presenter.getCategoryProperty().getCatId())
                .setImageResId(presenter.getCategoryProperty().getImageResId())
                .setTitle(presenter.getCategoryProperty().getTitle())
                .setImageUrl(presenter.getCategoryProperty().getImageUrl())
                .setLoadUI(isFinished));
        return bundle;
    }

    /**
     * Example: catId 5 and subCatId 12 give "cat_id=5 AND sub_cat_id=12"; a subCatId of 0 or below
     * gives just "cat_id=5".
     */
    private String getQuery(int catId, int subCatId) {
        return "cat_id=" + catId + (subCatId > 0 ? " AND sub_cat_id=" + subCatId : "");
    }

    private void hideNoData() {
        BaseUtil.showNoData(llNoData, View.GONE);
    }

    /**
     * Resets every tab to its normal custom view, then gives the tab at position the selected
     * view; setting null first detaches the previous custom view. Ends by refreshing that page's
     * fragment.
     */
    private void highLightCurrentTab(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(null);
            tab.setCustomView(adapter.getTabView(i));
        }
        TabLayout.Tab currentTab = tabLayout.getTabAt(position);
        currentTab.setCustomView(null);
        currentTab.setCustomView(adapter.getSelectedTabView(position));
        refreshFragment(position);
    }

    private boolean isLatest() {
        return true;
    }

    /**
     * Only fragments extending MCQBaseFragment are refreshed; any other page is left as it is.
     */
    private void refreshFragment(int position) {
        Fragment fragment = adapter.getItem(position);
        if (fragment != null) {
            if (fragment instanceof MCQBaseFragment) {
                ((MCQBaseFragment) fragment).onRefreshFragment();
            }
        }
    }

    /**
     * Binds the shimmer, tab and pager views and starts the category fetch; llNoData must already
     * be bound because startShimmerAnimation hides it.
     */
    private void setupViewPager() {
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer2 = findViewById(R.id.shimmer_view_body);
        tabLayout = findViewById(R.id.tabs);
        final ViewPager viewPager = findViewById(R.id.viewpager);
        String query = "cat_id=" + presenter.getCategoryProperty().getCatId();
        startShimmerAnimation();
        presenter.getNetworkUtil().fetchMockCategoryList(presenter.getCategoryProperty(), presenter.getCategoryProperty().getCatId(), presenter.getCategoryProperty().getImageResId(), query, getApiHost(), presenter.getCategoryProperty().getImageUrl(), new MCQNetworkListListener<MCQCategoryBean>() {
            @Override
            public void onDataRefresh(boolean isHas) {

            }

            @Override
            public void onFailure(Exception e) {
                Logger.e(e.getMessage());
                stopShimmerAnimation();
                showNoData();
            }

            @Override
            public void onRetry(NetworkListener.Retry retry) {
                // Offers the retry prompt only while no list has been shown, so a failing refetch
                // does not cover existing tabs; the prompt drives the shimmer during the retry.
                if (mList == null || mList.size() <= 0) {
                    BaseUtil.showNoDataRetry(llNoData, retry, new Response.Progress() {
                        @Override
                        public void onStartProgressBar() {
                            startShimmerAnimation();
                        }

                        @Override
                        public void onStopProgressBar() {
                            stopShimmerAnimation();
                        }
                    });
                }
            }

            @Override
            public void onSuccess(ArrayList<MCQCategoryBean> list) {
                // A non-empty list rebuilds the pager unless it has the same size as the current
                // one. An empty list still builds the Latest and Result pages when the category
                // has no subcategories. Every other case reaches showNoData, which keeps the empty
                // view hidden once tabs exist, e.g. a refetch returning the same 4 items.
                if (list.size() > 0) {
                    if (mList == null || mList.size() != list.size()) {
                        hideNoData();
                        setupViewPager(viewPager, list);
                        return;
                    }
                } else if (!presenter.getCategoryProperty().isSubCat()) {
                    setupViewPager(viewPager, list);
                    return;
                }
                showNoData();
            }
        });
        findViewById(R.id.iv_action_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupViewPager(final ViewPager viewPager, final ArrayList<MCQCategoryBean> list) {
        // Assigned first so the fetch callbacks and showNoData see the loaded list. Page order is
        // Latest, then each subcategory in list order when isSubCat, then Result.
        mList = list;
        adapter = new MCQHeaderViewPagerAdapter(getSupportFragmentManager(), this);
        Fragment fragment;
        if (isLatest()) {
            fragment = new MCQMockHeaderCategoryFragment();
            fragment.setArguments(getMockBundle(true));
            adapter.addFragment(fragment, "Latest", presenter.getCategoryProperty().getImageResId(), presenter.getCategoryProperty().getImageUrl(), presenter.getCategoryProperty().isUseImageResId());
        }
        if (presenter.getCategoryProperty().isSubCat()) {
            for (MCQCategoryBean categoryBean : list) {
                fragment = new MCQMockHeaderCategoryFragment();
                fragment.setArguments(getMockBundle(categoryBean));
                int imageId = categoryBean.getCategoryImage();
                if (presenter.getCategoryProperty().isUseImageResId()) {
                    imageId = presenter.getCategoryProperty().getImageResId();
                }
                adapter.addFragment(fragment, categoryBean.getCategoryName(), imageId, categoryBean.getImageUrl(), presenter.getCategoryProperty().isUseImageResId());
            }
        }
        fragment = new MCQResultListFragment();
        fragment.setArguments(getMockBundle(false));
        adapter.addFragment(fragment, "Result", presenter.getCategoryProperty().getImageResId(), presenter.getCategoryProperty().getImageUrl(), presenter.getCategoryProperty().isUseImageResId());
        viewPager.setAdapter(adapter);
        // Keeps every page alive: list size plus the two fixed pages, e.g. 3 subcategories give 5
        // pages and a limit of 5.
        viewPager.setOffscreenPageLimit(list.size() + 2);
        // Drops listeners from an earlier build so a rebuild does not restyle tabs and refresh
        // fragments twice per page change.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                highLightCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager creates the tabs from the adapter, so the custom tab views are
        // applied after it; page 0 is styled directly since no page change has happened yet.
        tabLayout.setupWithViewPager(viewPager);
        highLightCurrentTab(0);
        stopShimmerAnimation();
    }

    private void showNoData() {
        // Shows the empty view only when no list has been loaded; otherwise keeps it hidden.
        if (mList != null && mList.size() > 0) {
            hideNoData();
        } else {
            BaseUtil.showNoData(llNoData, View.VISIBLE);
        }
    }

    private void startShimmerAnimation() {
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer2.startShimmer();
        mShimmerViewContainer2.setVisibility(View.VISIBLE);
        // Hides the empty view while the placeholders run.
        BaseUtil.showNoData(llNoData, View.GONE);
    }

    private void stopShimmerAnimation() {
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        mShimmerViewContainer2.stopShimmer();
        mShimmerViewContainer2.setVisibility(View.GONE);
    }

    /**
     * Runs from initUI: binds llNoData before setupViewPager needs it, hides the player progress
     * bar when the layout has one, then loads the ad into ll_ad.
     */
    private void updateUi() {
        llNoData = findViewById(R.id.ll_no_data);
        View view = findViewById(R.id.player_progressbar);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        setupViewPager();
        MCQUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, "mcq_list");
    }

    @Override
    public void initUI() {
        // Statistics are recorded only when the presenter and its category property exist;
        // updateUi runs in every case.
        if (presenter != null && presenter.getCategoryProperty() != null) {
            addStatistics(new StatisticsLevel(
                    presenter.getCategoryProperty().getCatId(),
                    presenter.getCategoryProperty().getTitle()));
        }

        updateUi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the activity, and the event still goes on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
