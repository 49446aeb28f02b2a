/*
 * Shows one paid package: the intent supplies an optional Package, an image base path and a
 * fallback id, and the collapsing header (title, gradient, logo, shared-element names) is filled
 * from them right away. One second later the views are bound and package details are posted to the
 * config server. A parsed PackageInfo builds a two-tab pager (Content, Details) that share one
 * argument Bundle. Each resume after the pager exists fetches again. Buy and free-mock taps go
 * through Login first, and the share menu builds a dynamic link from packageId.
 */
package gk.mokerlib.paid.activity;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.config.config.ConfigManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.helper.callback.NetworkListener;
import com.helper.util.BaseUtil;
import com.gallanor.utils.DynamicUrlGenerate;
import com.login.LoginSdk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.gson.JsonSyntaxException;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.ViewPagerAdapter;
import gk.mokerlib.paid.fragment.BaseFragment;
import gk.mokerlib.paid.fragment.PackageDetailFragment;
import gk.mokerlib.paid.fragment.PackageMockFragment;
import gk.mokerlib.paid.model.Package;
import gk.mokerlib.paid.model.PackageInfo;
import gk.mokerlib.paid.util.Login;
import gk.mokerlib.paid.util.SupportUtil;
import gk.mokerlib.paid.util.UrlHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

public class PackageActivity extends BaseAdAppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private MenuItem menuShare;
    private View cardView;
    private TextView tvHeadTitle;
    private int packageId;
    private String title, image,imagePath;
    private CollapsingToolbarLayout collapsingToolbarLayout = null;
    private Package mPackage;
    private ImageView ivLogo;
    private String mImageUrl = null;
    /**
     * Eight hex colors each; the two arrays line up by index.
     */
    private String colorPrimary[] = new String[]{"#8E2DE2", "#396afc", "#C33764", "#43C6AC", "#71B280", "#c94b4b", "#C33764", "#44A08D"};
    private String colorSecondary[] = new String[]{"#4A00E0", "#2948ff", "#1D2671", "#191654", "#134E5E", "#4b134f", "#1D2671", "#093637"};
    private View llNoData;
    private LinearLayout llBody;
    private TextView tvBuyNow, tvGetFreeMock;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PackageInfo packageInfo;
    private PackageMockFragment packageMockFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SupportUtil.setTranslucentStatus(getWindow());
        setContentView(R.layout.paid_activity_package);
        initDataFromArg();
        setUpToolbar();
        toolbarTextAppearnce();
        setData();

        // The delay runs after the first onResume, so views used by fetchData are bound late;
        // until then llBody, llNoData and the pager are null. Any exception here is only printed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    initView();
                    fetchData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 1000);


    }

    /**
     * packageId falls back to 0 when "cat_id" is absent, and setData overwrites it with the
     * Package's own id when one was passed.
     */
    private void initDataFromArg() {
        if (getIntent().getSerializableExtra("data") != null && getIntent().getSerializableExtra("data") instanceof Package)
            mPackage = (Package) getIntent().getSerializableExtra("data");
        imagePath = getIntent().getStringExtra("image");
        packageId = getIntent().getIntExtra("cat_id", 0);
    }

    /**
     * The request needs initView to have run, because showDialog touches llBody and llNoData.
     */
    private void fetchData() {
        showDialog();
        Map<String, String> map = new HashMap<>(1);
        map.put("id", "" + packageId);
        map.put("application_id", getPackageName());
        map.put("parent_id", "" + MockerPaidSdk.getInstance().getParentId());
        // Sends an empty user_id when MockerPaidSdk reports no valid login.
        map.put("user_id", MockerPaidSdk.isValidLoginDetails() ? LoginSdk.getInstance().getUserId() : "");

        MockerPaidSdk.getInstance(this).getConfigManager().getData(0, "gk_paid", "get-package-details-v3", map, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean sucess, String response) {
                hideDialog();
                if (sucess) {
                    if (!SupportUtil.isEmptyOrNull(response)) {
                        try {
                            PackageInfo p = ConfigManager.getGson().fromJson(response, PackageInfo.class);
                            if (p != null) {
                                packageInfo = p;
                                title=packageInfo.getTitle();
                                image=packageInfo.getImage();

                                // With no Package from the intent, the parsed PackageInfo takes
                                // its place, so setData fills title, image, packageId and the
                                // header from server data. Otherwise the header keeps the intent's
                                // gradient but uses the new title and image.
                                if (mPackage==null){
                                    mPackage=p;
                                    setData();
                                }else{
                                    setDataInView(mPackage.getGradientColor());
                                }

                                // Each successful response builds a new adapter and new fragments
                                // through setupViewPager.
                                showData();
                            } else {
                                showNoData();
                            }
                            // Returning here skips the showNoData call below, which is reached
                            // only on failure, an empty body or a JsonSyntaxException.
                            return;
                        } catch (JsonSyntaxException t) {
                            t.printStackTrace();
                        }
                    }

                }
                showNoData();

            }

            @Override
            public void onRetry(NetworkListener.Retry b, Throwable c) {
                // The retry view is shown only when no Package is available to display.
                if (mPackage==null)
                BaseUtil.showNoDataRetry(llNoData, b);

            }


        });

    }

    /**
     * Serves as the loading state by hiding the body and showing the no-data view; hideDialog
     * reverses it.
     */
    private void showDialog() {
        llBody.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    private void hideDialog() {
        llBody.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
    }

    private void showNoData() {
        // Closes the screen only if no fetch has ever succeeded; after one success, a later
        // failure leaves the earlier data on screen.
        if (packageInfo == null) {
            Toast.makeText(this, "Error, Please try Again", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void showData() {
        setupViewPager();
    }

    private void initView() {
        llNoData = findViewById(R.id.ll_no_data);
        llBody = findViewById(R.id.ll_body);
        tvBuyNow = findViewById(R.id.tv_buy_now);
        tvGetFreeMock = findViewById(R.id.tv_get_free_mock);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        tvBuyNow.setOnClickListener(this);
        tvGetFreeMock.setOnClickListener(this);
    }

    /**
     * Needs packageMockFragment, which exists only once a fetch has succeeded and setupViewPager
     * has run.
     */
    private void getFreeMock() {
        packageMockFragment.handleFreeMock();
    }

    @Override
    public void onClick(final View v) {
        // Login.handleLogin decides when the callable runs; the tapped view's id then picks buying
        // or the free mock.
        Login.handleLogin(this, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                int id = v.getId();
                if (id == R.id.tv_buy_now) {
                    buyPackage();
                } else if (id == R.id.tv_get_free_mock) {
                    getFreeMock();
                }
                return null;
            }
        });
    }

    private void buyPackage1() {
    }

    private void buyPackage() {
        SupportUtil.openSubscriptionPlan(this);
    }

    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), 2);
        viewPager.addOnPageChangeListener(this);
        // Tabs are attached before the adapter is set; TabLayout follows the pager's adapter
        // changes, so the tabs fill in once setAdapter runs.
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(adapter);
        viewPager.setAdapter(adapter);
    }

    private void setupViewPager(ViewPagerAdapter adapter) {
        Bundle bundle = new Bundle();

        bundle.putString("image", imagePath);
        bundle.putString("image_name", image);
        bundle.putSerializable("data", packageInfo);

        Fragment tests = new PackageDetailFragment();
        tests.setArguments(bundle);

        packageMockFragment = new PackageMockFragment();
        packageMockFragment.setArguments(bundle);
        // Order sets tab positions: Content is position 0 and Details is position 1.
        adapter.addFrag(packageMockFragment, "Content");
        adapter.addFrag(tests, "Details");

        // After a fetch, mPackage has already been set from the intent or from the response, so
        // the analytics event is sent whenever this runs from fetchData.
        if (mPackage != null) {
            MockerPaidSdk.getInstance(this).getAnalyticsUtil().setCategoryEvent(String.valueOf(mPackage.getCategoryId()), mPackage.getTitle());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshFragment();
    }

    private void refreshFragment() {
        // On the first resume packageMockFragment is null, so no duplicate fetch starts before the
        // delayed initial one; on later resumes the package is reloaded.
        if (packageMockFragment != null && packageMockFragment instanceof BaseFragment) {
            Log.e("Track","refreshFragment");
            fetchData();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle drops what super saved, including fragment state, so a recreated
        // screen rebuilds from the intent extras instead of restoring fragments.
        outState.clear();
    }

    private void setUpToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }

        });
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offSet) {

                // Fully collapsed when the absolute offset equals the total scroll range, for
                // example an offset of -300 with a range of 300; the toolbar is then tinted white,
                // and otherwise themeColorBlackWhite.
                if (Math.abs(offSet) - appBarLayout.getTotalScrollRange() == 0) {
                    //Collapsed
                    if (toolbar != null) {
                        colorizeToolbar(toolbar, Color.WHITE);
                    } else {
                        return;
                    }
                } else {
                    //Expanded
                    if (toolbar != null) {
                        colorizeToolbar(toolbar, ContextCompat.getColor(PackageActivity.this, R.color.themeColorBlackWhite));

                    } else {
                        return;
                    }
                }

            }


        });
    }

    private void toolbarTextAppearnce() {
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.expandedappbar_transparent);

        cardView = findViewById(R.id.card_view);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tvHeadTitle = (TextView) findViewById(R.id.tv_title_head);
        if (mPackage != null) {
            // Names are a string resource plus the package title, so they must match the names set
            // on the launching screen for the shared element to animate; they are set only when a
            // Package came in the intent.
            String transitionNameImage = getString(R.string.transition_actionbar_image) + mPackage.getTitle();
            String transitionNameTitle = getString(R.string.transition_actionbar_title) + mPackage.getTitle();
            ivLogo.setTransitionName(transitionNameImage);
            tvHeadTitle.setTransitionName(transitionNameTitle);
            TransitionSet transition = new TransitionSet();
            transition.addTransition(new ChangeBounds());
            // Each shared element's bounds change over 400 ms.
            transition.setDuration(400);
            getWindow().setSharedElementEnterTransition(transition);
        }
    }

    private void setData() {
        if (mPackage != null) {
            title = mPackage.getTitle();
            image = mPackage.getImage();

            packageId = mPackage.getId();
            setDataInView(mPackage.getGradientColor());
        }
    }

    private void setDataInView(int [] gradientColors) {
        collapsingToolbarLayout.setTitle(title);
        // Requires mPackage to be non-null; both callers ensure this.
        collapsingToolbarLayout.setContentScrimColor(mPackage.getPaletteRgb());
        tvHeadTitle.setText(title);
        cardView.setBackground(getGradDrawable(gradientColors));
        // The URL is the base path and file name joined with no separator, so imagePath must end
        // with its own separator. If the check fails, mImageUrl keeps any earlier value.
        if (!TextUtils.isEmpty(imagePath) && BaseUtil.isValidUrl(imagePath) && !TextUtils.isEmpty(image)) {
            mImageUrl = imagePath + image;
        }

        RequestCreator requestCreator = null;
        // Without a URL, the placeholder drawable is loaded directly so the logo is never left
        // blank.
        if (!TextUtils.isEmpty(mImageUrl)) {
            requestCreator = Picasso.get()
                    .load(mImageUrl).placeholder( R.drawable.ic_paid_mcq_placeholder)
                    .error(R.drawable.ic_paid_mcq_placeholder);
        } else {
            requestCreator = Picasso.get()
                    .load(R.drawable.ic_paid_mcq_placeholder);
        }


        requestCreator.into(ivLogo);
    }

    /**
     * Returns a value from min to max inclusive; for min 0 and max 7, nextInt(8) gives 0 to 7.
     * Equal bounds throw.
     */
    private int getRandomNumberInRange(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    // Tints the toolbar's buttons, title, subtitle and share icon with the given color
    public void colorizeToolbar(Toolbar toolbarView, int toolbarIconsColor) {
        try {
            // MULTIPLY tints the navigation icon. The share icon instead gets SRC_ATOP through
            // setColorFilter, replacing its color with the given color.
            final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(toolbarIconsColor, PorterDuff.Mode.MULTIPLY);

            // Only ImageButton children, such as the navigation button, are tinted; title and
            // subtitle are colored separately below.
            for (int i = 0; i < toolbarView.getChildCount(); i++) {
                final View v = toolbarView.getChildAt(i);

                //Step 1 : Changing the color of back button (or open drawer button).
                if (v instanceof ImageButton) {
                    //Action Bar back button
                    ((ImageButton) v).getDrawable().setColorFilter(colorFilter);
                }
            }


            //Step 2: Changing the color of title and subtitle.
            toolbarView.setTitleTextColor(toolbarIconsColor);
            toolbarView.setSubtitleTextColor(toolbarIconsColor);

            // menuShare is null until onCreateOptionsMenu runs, so earlier offset changes leave
            // the share icon untouched. A null icon makes setColorFilter throw, which the catch
            // below absorbs.
            if (menuShare != null)
                setColorFilter(menuShare.getIcon(), toolbarIconsColor);

            if (collapsingToolbarLayout != null) {
                collapsingToolbarLayout.setCollapsedTitleTextColor(toolbarIconsColor);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setColorFilter(Drawable drawable, int color) {
        // From API 29 the BlendModeColorFilter form is used; older devices use the PorterDuff
        // overload with the same SRC_ATOP rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    private Drawable getGradDrawable(int[] gradientColorsRgb) {

        // The colors run top to bottom in array order, and a zero radius keeps square corners.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColorsRgb);
        gd.setCornerRadius(0f);
        return gd;
    }

    @Override
    public void onBackPressed() {
        // Plays the shared-element return animation before closing; the toolbar's navigation
        // listener comes here as well.
        finishAfterTransition();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.paid_mcq_share_menu, menu);
        menuShare = menu.findItem(R.id.mcq_action_share);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home item closes without the return transition, unlike onBackPressed.
            finish();
        } else if (id == R.id.mcq_action_share) {
            sharePackageUrl();
        }

        return super.onOptionsItemSelected(item);
    }

    private void sharePackageUrl() {
        // For packageId 42 the link ends with "?type=package&packageId=42"; the resource integer
        // sets the minimum app version the link requires.
        new DynamicUrlGenerate(this, UrlHandler.getPrefixUrl(this) + "?type=package&packageId=" + packageId, getResources().getInteger(R.integer.url_min_app_version), new DynamicUrlGenerate.DynamicUrlGenerateCallBack() {
            @Override
            public void onDynamicUrlGenerated(boolean isSuccess, String url) {
                // On failure nothing is shown and no share starts.
                if (isSuccess) {
                    SupportUtil.sharePackage(url, PackageActivity.this, title);
                }
            }
        });
    }

}
