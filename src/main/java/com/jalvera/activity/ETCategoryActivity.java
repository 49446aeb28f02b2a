/*
 * Shows one category as swipeable pages: a "Latest" list, an optional "Category" list of
 * subcategories and a "Fav" list, each configured from the category property passed in the intent.
 * onCreate reads that property, then builds the toolbar and a ViewPager whose adapter keeps the
 * fragments in order. fetchLatestIds sends a GET for content ids of the category after a given id.
 * It stores them in the database on a background task and then asks the first page to reload its
 * ids, with at most one follow-up request per activity. Selecting a page refreshes it, and
 * updateFragmentList reloads the first and last pages.
 */
package com.jalvera.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.config.config.ConfigManager;
import com.jalvera.EditorialSdk;
import com.jalvera.R;
import com.jalvera.fragment.ETBaseFragment;
import com.jalvera.fragment.ETCategoryFragment;
import com.jalvera.fragment.ETCategoryListFragment;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.model.ETIdBean;
import com.jalvera.util.EditorialClassUtil;
import com.jalvera.util.EditorialUtil;
import com.jalvera.util.database.ETDbHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.task.TaskRunner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class ETCategoryActivity extends BasePageAdsAppCompactActivity implements ViewPager.OnPageChangeListener {

    private String title = "";
    /**
     * When true, an extra "Category" page is placed between Latest and Fav, so Fav is always the
     * last page either way.
     */
    private boolean isCategory;
    /**
     * Read from the intent extra "Category"; while true, fetchLatestIds sends no request.
     */
    private boolean isNotification = false;
    private int catID;
    private int image;
    private ETCategoryProperty categoryProperty;
    private ETCategoryFragment latest;
    private ETCategoryFragment favourite;
    private ViewPagerAdapter adapter;
    /**
     * Allows exactly one follow-up request in fetchLatestIds; it is never set back to true, so
     * later calls fetch a single page only.
     */
    private boolean isSecond = true;

    /**
     * The insert runs off the main thread through TaskRunner and is wrapped in
     * dbHelper.callDBFunction; every id is stored under the current catID. The completion callback
     * then tells page 0, which setupViewPager always fills with an ETCategoryFragment, to reload
     * its ids from the database.
     */
    private void dataInsert(final List<ETIdBean> list) {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                final ETDbHelper dbHelper = EditorialSdk.getInstance().getDBObject(ETCategoryActivity.this);
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        dbHelper.insertArticleId(list,catID);
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                // getItem returns the instance recorded by instantiateItem, so this reaches the
                // fragment the pager actually shows rather than the one first created in
                // setupViewPager.
                Fragment fragmentById = adapter.getItem(0);
                if (fragmentById != null && fragmentById instanceof ETCategoryFragment) {
                    ((ETCategoryFragment) fragmentById).callIdFunc();
                }
            }
        });
    }

    /**
     * The three pages differ only in loadUI and query. For catID 12, the favourite page gets
     * "is_fav=1 AND cat_id=12" and the others get "cat_id=12"; only the Latest page passes
     * isLatest=true.
     */
    private Bundle getCategoryBundle(boolean isLatest, boolean isFavourite) {
        Bundle bundle = new Bundle();
        ETCategoryProperty property = EditorialClassUtil.getCategoryProperty(categoryProperty, catID)
                .setImageResId(image)
                .setNotification(isNotification)
                .setLoadUI(isLatest)
                .setQuery(isFavourite ? "is_fav=1 AND cat_id=" + catID : "cat_id=" + catID);
        bundle.putSerializable("cat_property", property);
        return bundle;
    }

    /**
     * For a notification launch with a non-zero "_Click_Article" id, the article opens straight
     * away with the query "id=<articleId>". catID is only set when the property was present,
     * otherwise it is still 0.
     */
    private void handleNotification() {
        isNotification = getIntent().getBooleanExtra("Category", false);
        if (isNotification) {
            int articleId = getIntent().getIntExtra("_Click_Article", 0);
            if (articleId != 0) {
                EditorialClassUtil.openEditorialActivity(this, articleId, catID, "id=" + articleId);
            }
        }
    }

    /**
     * handleNotification runs in both branches, so a notification extra is handled even when the
     * property is missing.
     */
    private void initDataFromArg() {
        if (getIntent().getSerializableExtra("cat_property") != null) {
            categoryProperty = (ETCategoryProperty) getIntent().getSerializableExtra("cat_property");
            initObjects();
        } else {
            EditorialUtil.invalidCategoryProperty(ETCategoryActivity.this);
        }
        handleNotification();
    }

    private void initObjects() {
        catID = categoryProperty.getCatId();
        isCategory = categoryProperty.isSubCat();
        title = categoryProperty.getTitle();
        image = categoryProperty.getImageResId();
    }

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The page listener is added before the adapter is set, and the tabs are attached last so they
     * read titles from the filled adapter.
     */
    private void setupViewPager() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(this);
        setupViewPager(viewPager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Page order is Latest, optional Category, Fav; updateFragmentList depends on Latest being
     * first and Fav being last.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        latest = new ETCategoryFragment();
        favourite = new ETCategoryFragment();

        Bundle latestBundle = getCategoryBundle(true, false);
        latest.setArguments(latestBundle);
        adapter.addFrag(latest, "Latest");

        Bundle categoryBundle = getCategoryBundle(false, false);
        if (isCategory) {
            Fragment categoryListFragment = new ETCategoryListFragment();
            categoryListFragment.setArguments(categoryBundle);
            adapter.addFrag(categoryListFragment, "Category");
        }

        Bundle favouriteBundle = getCategoryBundle(false, true);
        favourite.setArguments(favouriteBundle);
        adapter.addFrag(favourite, "Fav");

        viewPager.setAdapter(adapter);
        // A limit of 3 keeps every page alive, since there are at most three.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Requests ids newer than maxContentId for this category, using the host alias from the
     * property. A failed call, an empty body, an empty list or malformed JSON all end without
     * storing anything; a JSON error is only printed.
     */
    public void fetchLatestIds(long maxContentId){
        if(!isNotification) {
            Map<String, String> params = new HashMap<>(2);
            params.put("id", "" + catID);
            params.put("max_content_id", "" + maxContentId);
            EditorialSdk.getInstance().getConfigManager().getData(ConfigManager.GET, EditorialUtil.getHostAlias(categoryProperty), "get-content-and-subcat-ids-by-cat-id", params, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean isSuccess, String data) {
                    if (isSuccess) {
                        if (!EditorialUtil.isEmptyOrNull(data)) {
                            try {
                                Type type = new TypeToken<List<ETIdBean>>() {
                                }.getType();
                                List<ETIdBean> list = ConfigManager.getGson().fromJson(data, type);
                                if (list != null && list.size() > 0) {
                                    dataInsert(list);
                                    // Fetch one more page, starting after the last received id
                                    if (isSecond) {
                                        // The flag is cleared before the nested call so its
                                        // response cannot chain again. For example, if the first
                                        // reply ends with id 540, one more request goes out with
                                        // max_content_id 540 and then fetching stops.
                                        isSecond = false;
                                        fetchLatestIds(list.get(list.size() - 1).getId());
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.et_activity_category);
        // The property must be read before the toolbar and pages are built, because they use
        // title, catID, image and isCategory.
        initDataFromArg();
        // Without a property the screen has shown its error and is finishing: no pages are built.
        if (categoryProperty == null) return;
        setupToolbar();
        setupViewPager();
        EditorialUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home arrow behaves like back; the item still goes to super afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (adapter != null) {
            // Only pages that extend ETBaseFragment are told to refresh; any other fragment is
            // left as it is.
            Fragment fragmentById = adapter.getItem(position);
            if (fragmentById != null && fragmentById instanceof ETBaseFragment) {
                ((ETBaseFragment) fragmentById).onRefreshFragment();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The fields are re-read from the adapter because, after instantiateItem, the adapter holds
     * the live fragments. The casts depend on the first and last pages always being
     * ETCategoryFragment. With isReset false only the favourites page reloads; with true both
     * reload.
     */
    public void updateFragmentList(boolean isReset) {
        if (adapter != null) {
            latest = (ETCategoryFragment) adapter.getItem(0);
            favourite = (ETCategoryFragment) adapter.getItem(adapter.getCount() - 1);
        }
        if (isReset) {
            if (latest != null) {
                latest.loadData();
            }
        }
        if (favourite != null) {
            favourite.loadData();
        }
    }

    /**
     * Keeps fragments and titles in parallel lists that addFrag fills by the same index. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>(3);
        private final List<String> mFragmentTitleList = new ArrayList<>(3);

        ViewPagerAdapter(FragmentManager manager) {
            super(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager may return an existing or restored fragment instead of the one
            // in the list, so that instance replaces the list entry and getItem stays in step with
            // what is shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragmentList.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
