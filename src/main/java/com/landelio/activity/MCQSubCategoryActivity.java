/*
 * Reads a serialized category property from the launching intent, narrows its query to the
 * property's sub-category id, and builds a two-tab screen from it. The "Latest" tab shows an
 * MCQMockCategoryFragment and the "Result" tab shows an MCQResultListFragment, each given its own
 * getClone() of the property with a different loadUI flag. If the intent carries no property, an
 * error toast is shown, the activity finishes, and no UI or adapter is built. On each tab change
 * the selected fragment is asked to refresh when it is an MCQBaseFragment.
 */
package com.landelio.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.midanix.PageAdsAppCompactActivity;
import com.google.android.material.tabs.TabLayout;
import com.landelio.R;
import com.landelio.adapter.MCQViewPagerAdapter;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.fragment.MCQBaseFragment;
import com.landelio.fragment.MCQMockCategoryFragment;
import com.landelio.fragment.MCQResultListFragment;
import com.landelio.util.Logger;
import com.landelio.util.MCQNetworkApi;
import com.landelio.util.MCQUtil;

/**
 * This class is use to display list of categories items
 */
public class MCQSubCategoryActivity extends PageAdsAppCompactActivity implements ViewPager.OnPageChangeListener {

    /**
     * Set once from the intent. The toolbar and tab setup both read it, so init must only run
     * after it is known to be non-null.
     */
    private MCQCategoryProperty categoryProperty;
    /**
     * Stays null on the error path; onPageSelected checks for that before using it.
     */
    private MCQViewPagerAdapter adapter;

    /**
     * Get bundle value
     *
     * @param loadUI for is for view loading
     * @return bundle value
     */
    private Bundle getCategoryBundle(boolean loadUI) {
        Bundle bundle = new Bundle();
        // The flag is set on the getClone() result rather than on the shared field, so the two
        // tabs can be given different loadUI values.
        bundle.putSerializable("cat_property", categoryProperty.getClone().setLoadUI(loadUI));
        return bundle;
    }

    /**
     * Timer is always enabled
     *
     * @return true
     */
    private boolean isTimer() {
        return true;
    }

    /**
     * This method to get data from intent
     */
    private void getDataFromIntent() {
        // A missing extra gives null and takes the error branch below.
        categoryProperty = (MCQCategoryProperty) getIntent().getSerializableExtra("cat_property");

        if (categoryProperty != null) {
            // For example, a sub-category id of 12 gives "sub_cat_id=12". It is set before init so
            // that the clones made for the tab fragments are taken after the query is in place.
            categoryProperty.setQuery("sub_cat_id=" + categoryProperty.getSubCatId());
            init();
        } else {
            // The activity finishes here without calling init, so the adapter is never created.
            MCQUtil.showErrorToastAndFinish("Invalid category property", this, Logger.getClassPath(getClass(), "setArguments"),
                    Logger.leak("testProperty.getMockBean()", "testProperty.getCategoryProperty()")
            );
        }
    }

    /**
     * This method init below elements:
     * Toolbar setup
     * ViewPager setup
     * CollapsingToolbarLayout setup
     */
    private void init() {
        // The toolbar goes first because it reads the title from categoryProperty; the ad is
        // placed after the pager is set up.
        setupToolbar();
        setupViewPager();
        setupCollapsingToolbar();

        MCQNetworkApi.setSmartBannerAdsOnViewForChild((RelativeLayout) findViewById(R.id.ll_ad), this, "mcq_list");
    }

    /**
     * Shows the mock category list of the given property in the frame layout
     */
    private void setCategoryData(MCQCategoryProperty property) {
        // A category id of 0 adds nothing. Otherwise the fragment's clone gets the timer from
        // isTimer(), loadUI true, and a query rebuilt from this property's own sub-category id,
        // and is added into R.id.frameLayout.
        if (property.getCatId() != 0) {
            Fragment fragment = new MCQMockCategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("cat_property",
                    property.getClone().setTimer(isTimer()).setLoadUI(true)
                            .setQuery("sub_cat_id=" + property.getSubCatId()));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commit();
        }
    }

    private void setupCollapsingToolbar() {
    }

    /**
     * Setup toolbar
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Guarded because getSupportActionBar() can return null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(categoryProperty.getTitle());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * This method setup ViewPager and TabLayout
     */
    private void setupViewPager() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The listener is registered before the adapter exists, which is why onPageSelected
        // tolerates a null adapter.
        viewPager.addOnPageChangeListener(this);
        setupViewPager(viewPager);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Runs after the adapter is attached, so the tabs can be built from its pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * This method setup view pager
     *
     * @param viewPager for viewpager
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new MCQViewPagerAdapter(getSupportFragmentManager());

        Fragment fragment2 = new MCQResultListFragment();

        Bundle bundle = getCategoryBundle(true);

        Fragment fragment1 = new MCQMockCategoryFragment();
        fragment1.setArguments(bundle);
        // "Latest" receives a clone with loadUI true.
        adapter.addFrag(fragment1, "Latest");

        // "Result" gets a separate clone with loadUI false.
        fragment2.setArguments(getCategoryBundle(false));
        adapter.addFrag(fragment2, "Result");

        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcq_activity_category);
        // Runs after setContentView because init looks up views in this layout.
        getDataFromIntent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes the activity, then the event is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //ViewPager listeners
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * When tab changes run this method and
     * call onRefreshFragment of the selected fragment if it is a MCQBaseFragment
     */
    @Override
    public void onPageSelected(int position) {
        if (adapter == null) {
            return;
        }
        // The fragment is looked up through the adapter by page position; anything that is not an
        // MCQBaseFragment is ignored.
        Fragment fragment = adapter.getItem(position);
        if (fragment != null) {
            if (fragment instanceof MCQBaseFragment) {
                ((MCQBaseFragment) fragment).onRefreshFragment();
            }
        }
    }
}
