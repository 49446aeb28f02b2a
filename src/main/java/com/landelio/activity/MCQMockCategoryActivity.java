/*
 * Hosts a category screen as tabs in a ViewPager under a toolbar titled with the category name.
 * MCQPresenter is obtained as a ViewModel and given the intent and the "cat_property" key. initUI,
 * the BaseListener.View callback, then builds the toolbar, the pages and a banner ad. Each page
 * receives a Bundle holding a clone of the presenter's category property. Selecting a page asks an
 * MCQBaseFragment page to refresh.
 */
package com.landelio.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.midanix.PageAdsAppCompactActivity;
import com.google.android.material.tabs.TabLayout;
import com.landelio.R;
import com.landelio.adapter.MCQViewPagerAdapter;
import com.landelio.fragment.MCQBaseFragment;
import com.landelio.fragment.MCQMockCategoryFragment;
import com.landelio.fragment.MCQMockCategoryListFragment;
import com.landelio.fragment.MCQResultListFragment;
import com.landelio.listeners.BaseListener;
import com.landelio.presenter.MCQPresenter;
import com.landelio.util.MCQNetworkApi;
import com.landelio.util.MCQTemplate;

public class MCQMockCategoryActivity extends PageAdsAppCompactActivity implements ViewPager.OnPageChangeListener, BaseListener.View {

    private MCQPresenter presenter;
    private MCQViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MCQTemplate.get().getActivityLayoutCategory());
        // Because the presenter comes from ViewModelProviders, it is tied to this activity's
        // ViewModel store rather than created fresh by this line.
        presenter = ViewModelProviders.of(this).get(MCQPresenter.class);
        presenter.init(this, getIntent(), "cat_property");
    }

    @Override
    protected void onDestroy() {
        // Cleared so that a late onPageSelected call does nothing after destruction.
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void initUI() {
        init();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (adapter != null) {
            // Looks up the page's fragment from the adapter; only pages that extend
            // MCQBaseFragment have a refresh hook, so others are skipped.
            Fragment fragment = adapter.getItem(position);
            if (fragment != null && fragment instanceof MCQBaseFragment) {
                ((MCQBaseFragment) fragment).onRefreshFragment();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //----------------Util Method----------------
    private void init() {
        setupToolbar();
        setupViewPager();
        setupCollapsingToolbar();
        MCQNetworkApi.setSmartBannerAdsOnViewForChild((RelativeLayout) findViewById(R.id.ll_ad), this, "mcq_list");
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // If no action bar is available after setSupportActionBar, the title and up button are
        // skipped.
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setTitle(presenter.getCategoryProperty().getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupCollapsingToolbar() {
    }

    /**
     * Each call builds a fresh clone, so pages do not share one mutable property. The query is set
     * to "cat_id=" plus the id (for example id 7 gives "cat_id=7"), and isLoadUI differs per page.
     */
    private Bundle getCategoryBundle(boolean isLoadUI) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cat_property", presenter.getCategoryProperty().getClone().setQuery("cat_id=" + presenter.getCategoryProperty().getCatId()).setCatId(presenter.getCategoryProperty().getCatId()).setImageResId(presenter.getCategoryProperty().getImageResId()).setImageUrl(presenter.getCategoryProperty().getImageUrl())
                .setLoadUI(isLoadUI));
        return bundle;
    }

    private void setupViewPager() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(this);
        setupViewPager(viewPager);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // GK theme uses its own tab indicator colour and gives the pager a 10-pixel margin on
        // every side.
        if (MCQTemplate.isGKTheme()) {
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.mcq_color_tab_indicator_color_gk));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(10, 10, 10, 10);
            viewPager.setLayoutParams(params);
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new MCQViewPagerAdapter(getSupportFragmentManager());
        Fragment fragment = new MCQMockCategoryListFragment();
        Fragment resultListFragment = new MCQResultListFragment();

        Bundle bundle = getCategoryBundle(true);
        // isLatest always returns true, so the "Latest" page, the only page built with isLoadUI
        // true, is always first.
        if (isLatest()) {
            Fragment allFragment = new MCQMockCategoryFragment();
            allFragment.setArguments(bundle);
            adapter.addFrag(allFragment, "Latest");
        }
        bundle = getCategoryBundle(false);
        // The "Category" page is added only when the category has subcategories, so there are two
        // or three pages in all.
        if (presenter.getCategoryProperty().isSubCat()) {
            fragment.setArguments(bundle);
            adapter.addFrag(fragment, "Category");
        }
        //-------------- Results
        resultListFragment.setArguments(getCategoryBundle(false));
        adapter.addFrag(resultListFragment, "Result");

        viewPager.setAdapter(adapter);
        // A limit of 3 covers every page, so all pages stay loaded while swiping.
        viewPager.setOffscreenPageLimit(3);
    }

    private boolean isLatest() {
        return true;
    }
    //----------------Menu Related----------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow closes the activity; the event is still passed on to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
