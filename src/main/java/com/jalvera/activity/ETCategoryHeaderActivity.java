/*
 * Shows a category as pages with custom icon tabs: a "Latest" page for the category itself, then
 * one page for each subcategory the network returns when the property marks the category as having
 * subcategories. onCreate reads the intent property, or builds a default one from notification
 * extras, and then setupViewPager shows shimmer placeholders, links the tabs and pager so each
 * follows the other, and asks ETNetworkUtil for the subcategory list. A usable result rebuilds the
 * pages through setupViewPager(ViewPager, list) and addList; anything else shows a "No Data" or
 * "No Internet" message. Tab colours follow the app's night-mode setting and change on selection.
 */
package com.jalvera.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvera.R;
import com.jalvera.adapter.ETStateViewPagerAdapter;
import com.jalvera.fragment.CategoryHeaderFragment;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.model.ETCategoryBean;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.network.ETNetworkUtil;
import com.jalvera.util.EditorialClassUtil;
import com.jalvera.util.EditorialUtil;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ETCategoryHeaderActivity extends BasePageAdsAppCompactActivity {

    /**
     * Request code passed by requestPermission and matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_EXTERNAL_STORAGE_PERMISSION=11;
    private String title = "";
    private int catID;
    private int image;
    private int position;
    private boolean isCategory;
    private boolean isNotification;
    private boolean isWebView;
    private ETStateViewPagerAdapter adapter;
    private ETCategoryProperty categoryProperty;
    private ETNetworkUtil networkUtil;
    /**
     * Last list received. It is used to skip a rebuild when a reply has the same size, and by
     * showNoData to decide whether pages already exist.
     */
    private ArrayList<ETCategoryBean> mList;
    private RelativeLayout llNoData;
    private TabLayout tabLayout;
    private ShimmerFrameLayout mShimmerViewContainer;
    private ShimmerFrameLayout mShimmerCardDetail;

    /**
     * Clears both the adapter and the tabs, then adds each page together with its tab so tab
     * positions match page positions. Tabs are added by hand here, not bound to the pager. Latest
     * is always first with is_load true; subcategory pages get is_load false and are only added
     * when isCategory is set.
     */
    private void addList(ArrayList<ETCategoryBean> list) {
        adapter.removePreviousData();
        tabLayout.removeAllTabs();
        Fragment fragment = new CategoryHeaderFragment();
        Bundle bundle = getCategoryBundle();
        bundle.putBoolean("is_load", true);
        fragment.setArguments(bundle);
        adapter.addFragment(fragment, "Latest");

        addTab(title, categoryProperty.getImageUrl(), image);

        if (isCategory) {
            for (ETCategoryBean bean : list){
                Fragment categoryHeaderFrag = new CategoryHeaderFragment();
                Bundle b = getCategoryBundle(bean.getCategoryId(), bean.getCategoryName(), bean.getCategoryImage(), bean.getImageUrl());
                b.putBoolean("is_load", false);
                categoryHeaderFrag.setArguments(b);
                adapter.addFragment(categoryHeaderFrag, bean.getCategoryName());
                addTab(bean.getCategoryName(), bean.getImageUrl(), bean.getCategoryImage());
            }
        }
    }

    private void addTab(String categoryName, String iconUrl, int iconRes) {
        TabLayout.Tab tab =  tabLayout.newTab();
        View tabView = getTabView(categoryName, iconUrl, iconRes);
        tab.setCustomView(tabView);
        tabLayout.addTab(tab);
    }

    /**
     * Null-safe because some of the views looked up by id may be absent from the layout.
     */
    private void changeViewVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * Property for the Latest page: for catID 7 the query is "cat_id=7", and it keeps the
     * notification flag.
     */
    private Bundle getCategoryBundle() {
        ETCategoryProperty property  = categoryProperty.getClone();
        Bundle b = new Bundle();
        property.setCatId(catID);
        property.setImageResId(image);
        property.setQuery("cat_id=" + catID);
        property.setWebView(isWebView);
        property.setNotification(isNotification);
        b.putSerializable("cat_property", property);
        return b;
    }

    /**
     * Property for one subcategory page: it keeps the parent catID but filters by
     * "sub_cat_id=<id>" (for example "sub_cat_id=31"), takes the subcategory's title and images,
     * and does not set the notification flag.
     */
    private Bundle getCategoryBundle(int subCatId, String subCatName, int image, String imageUrl) {
        ETCategoryProperty property  = categoryProperty.getClone();
        Bundle b = new Bundle();
        property.setCatId(catID);
        property.setSubCatId(subCatId);
        property.setTitle(subCatName);
        property.setImageResId(image);
        property.setImageUrl(imageUrl);
        property.setQuery("sub_cat_id=" + subCatId);
        property.setWebView(isWebView);
        b.putSerializable("cat_property", property);
        return b;
    }

    /**
     * Used only when the intent carries no cat_property. The pages start from a default property,
     * values come from notification extras, and web_view defaults to true when absent.
     */
    private void initDataForUnStructure() {
        categoryProperty = ETCategoryProperty.Builder();
        isNotification = getIntent().getBooleanExtra("Category", false);
        if (isNotification) {
            int articleId = getIntent().getIntExtra("_Click_Article", 0);
            // Missing extras leave catID at 0, title empty and image 0, and isCategory stays
            // false, so only the Latest page is built on this path.
            catID = getIntent().getIntExtra("cat_id", 0);
            isWebView = getIntent().getBooleanExtra("web_view", true);
            if (articleId != 0) {
                EditorialClassUtil.openEditorialActivity(this, articleId, catID, isNotification);
            }
        }
    }

    private void initDataFromArg() {
        if (getIntent().getSerializableExtra("cat_property") != null) {
            categoryProperty = (ETCategoryProperty) getIntent().getSerializableExtra("cat_property");
            initObjects();
        } else {
            initDataForUnStructure();
        }
    }

    private void initObjects() {
        catID        = categoryProperty.getCatId();
        isCategory   = categoryProperty.isSubCat();
        isWebView    = categoryProperty.isWebView();
        title        = categoryProperty.getTitle();
        image        = categoryProperty.getImageResId();
    }

    private void setImageView(ImageView imageView, String imageUrl, int imageResource) {
        EditorialUtil.loadImage(imageView, categoryProperty, imageUrl, imageResource);
    }

    /**
     * The views are looked up before startShimmerAnimation uses them, and tabLayout is assigned
     * before its listener is added. The pager listener reads tabLayout only when a page changes.
     */
    private void setupViewPager() {
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerCardDetail = findViewById(R.id.shimmer_card_detail);
        llNoData = findViewById(R.id.ll_no_data);
        findViewById(R.id.player_progressbar).setVisibility(View.GONE);
        final ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each side moves the other only when their positions differ, which stops tab
                // selection and page selection from triggering each other in a loop.
                if (position != tabLayout.getSelectedTabPosition()) {
                    tabLayout.setScrollPosition(position, 0, true);
                    if (tabLayout.getTabAt(position) != null) {
                        tabLayout.getTabAt(position).select();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout = findViewById(R.id.tabs);

        EditorialUtil.showProgressBar(llNoData);
        startShimmerAnimation();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab.getCustomView(), true);
                if (tab.getPosition() != viewPager.getCurrentItem()) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab.getCustomView(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        networkUtil.fetchCategoryListFragment(categoryProperty, catID, image, new EditorialCallback.CategoryCallback() {
            @Override
            public void onCategoryLoaded(final ArrayList<ETCategoryBean> list, SparseArray<String> categoryNames, SparseArray<String> categoryImages) {
                // Pages are rebuilt only for a non-empty list whose size differs from the last
                // one. For example, a first reply of 5 items builds 6 pages, while a later reply
                // of 5 goes to showNoData, which just hides the no-data view because mList is not
                // empty.
                if (list.size() > 0 && (mList == null || mList.size() != list.size())) {
                    setupViewPager(viewPager, list);
                    EditorialUtil.hideProgressBar(llNoData);
                } else {
                    showNoData();
                }
            }

            @Override
            public void onFailure(final Exception e) {
                showNoData();
            }
        });

        findViewById(R.id.iv_action_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The adapter must exist before addList, which clears it first. The offscreen limit of list
     * size plus one keeps Latest and every subcategory page alive: 4 subcategories give a limit of
     * 5. An existing adapter is also notified of the change.
     */
    private void setupViewPager(ViewPager viewPager, ArrayList<ETCategoryBean> categoryBeen) {
        mList = categoryBeen;
        if (adapter == null) {
            adapter = new ETStateViewPagerAdapter(getSupportFragmentManager());
            addList(mList);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(categoryBeen.size() + 1);
        } else {
            addList(mList);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(categoryBeen.size() + 1);
            adapter.notifyDataSetChanged();
        }
        stopShimmerAnimation();
    }

    /**
     * With pages already shown, only the no-data view is hidden. Otherwise the message depends on
     * connectivity: "No Data" when connected, " No Internet " when not.
     */
    private void showNoData() {
        stopShimmerAnimation();
        if (mList != null && mList.size() > 0) {
            changeViewVisibility(llNoData, View.GONE);
        } else {
            changeViewVisibility(llNoData, View.VISIBLE);
            changeViewVisibility(findViewById(R.id.player_progressbar), View.GONE);
            TextView tvNoData = findViewById(R.id.tv_no_data);
            if (tvNoData != null) {
                changeViewVisibility(tvNoData, View.VISIBLE);
                String message = EditorialUtil.isConnected(ETCategoryHeaderActivity.this) ? "No Data" : " No Internet ";
                tvNoData.setText(message);
            }
        }
    }

    private void startShimmerAnimation() {
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);

        mShimmerCardDetail.startShimmer();
        mShimmerCardDetail.setVisibility(View.VISIBLE);
    }

    private void stopShimmerAnimation() {
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);

        mShimmerCardDetail.stopShimmer();
        mShimmerCardDetail.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditorialUtil.setTranslucentStatus(getWindow());
        setContentView(R.layout.et_activity_header_category);
        // networkUtil must exist and the property must be read before setupViewPager, which starts
        // the fetch with both.
        networkUtil = new ETNetworkUtil(this);
        initDataFromArg();
        setupViewPager();
        EditorialUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added; returning true still lets the options menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE_PERMISSION: {
                // Only a denial is reported; an empty result array, as from a cancelled request,
                // shows nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    /**
     * The user's answer comes back to onRequestPermissionsResult with request code 11.
     */
    public void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE_PERMISSION);
    }

    /**
     * Inflated without a parent, and styled with the same text colour and icon tint that
     * updateTabView applies to an unselected tab in the current mode.
     */
    public View getTabView(String categoryName, String iconUrl, int iconRes) {
        View v = LayoutInflater.from(this).inflate(R.layout.et_custom_tab, null);
        TextView tvCategory = v.findViewById(R.id.tabTextView);
        tvCategory.setText(categoryName);
        ImageView img = v.findViewById(R.id.tabImageView);
        String hexColor;
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            tvCategory.setTextColor(Color.parseColor("#99ffffff"));
            hexColor = "#80000000";
        } else {
            tvCategory.setTextColor(Color.parseColor("#50000000"));
            hexColor = "#80ffffff";
        }
        img.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.SRC_ATOP);
        this.setImageView(img, iconUrl, iconRes);
        return v;
    }

    /**
     * Only MODE_NIGHT_YES counts as night; any other default mode gets the day colours. A selected
     * tab gets solid text and its icon tint removed, and an unselected one gets the faded text and
     * tint back. hexColor is null only on the selected path, which never parses it.
     */
    public void updateTabView(View v, boolean isSelected) {
        if(v != null) {
            TextView tvCategory = v.findViewById(R.id.tabTextView);
            ImageView img = v.findViewById(R.id.tabImageView);
            String hexColor;
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                hexColor = "#ffffff";
                tvCategory.setTextColor(Color.parseColor(isSelected ? hexColor : "#99ffffff"));
                hexColor = isSelected ? null : "#80000000";
            } else {
                hexColor = "#000000";
                tvCategory.setTextColor(Color.parseColor(isSelected ? hexColor : "#50000000"));
                hexColor = isSelected ? null : "#80ffffff";
            }

            if (isSelected) {
                img.setColorFilter(null);
            } else {
                img.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

}
