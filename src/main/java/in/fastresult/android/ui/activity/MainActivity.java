/*
 * Hosts the app's bottom-tab screen and routes launches that carry extras, such as notification
 * taps. onCreate shows the home fragment and wires the tabs to replaceFragment. It opens whatever
 * screen the launch extras ask for, then starts the background work: seeding the local boards
 * table from two category requests, registering for push, building the shared ad manager and
 * fetching the network config. Database and network calls run on the io scheduler and deliver on
 * the main thread, where results go to preferences or become activity launches. Other screens read
 * the static ad manager through loadBanner and getAdManager.
 */
package in.fastresult.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import board.boardresult2017.R;

import com.ads.AdManager;
import com.onesignal.af;
import com.onesignal.ah;
import com.onesignal.aj;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import in.fastresult.android.MyApplication;
import in.fastresult.android.database.model.Boards;
import in.fastresult.android.firebase.AnalyticsLogger;
import in.fastresult.android.model.NetworkConfigBean;
import in.fastresult.android.ui.fragment.DiscussFragment;
import in.fastresult.android.ui.fragment.HomeFragment;
import in.fastresult.android.ui.fragment.profile.ProfileFragment;
import in.fastresult.android.ui.fragment.settings.SettingsFragment;
import in.fastresult.android.ui.activity.jobs.JobDetailsActivity;
import in.fastresult.android.ui.activity.jobs.JobLatestUpdateActivity;
import in.fastresult.android.ui.activity.jobs.JobsFilterWiseActivity;
import in.fastresult.android.ui.activity.results.ContentActivity;
import in.fastresult.android.ui.activity.results.StateActivity;
import in.fastresult.android.ui.activity.results.SubCategoriesActivity;
import in.fastresult.android.utils.AdUtils;
import in.fastresult.android.utils.BottomNavigationViewBehavior;
import in.fastresult.android.utils.Logger;
import in.fastresult.android.utils.PreferenceUtils;
import in.fastresult.android.utils.ShareUtils;

import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.Callable;

public class MainActivity extends AppCompatActivity implements SettingsFragment.NavigationCallback {

    /**
     * Default interval and count handed to the ad manager. fetchNetworkConfig overwrites it from
     * the server's full_ad_count, but initAdManager runs before that reply arrives, so a new value
     * only takes effect on a later initAdManager call.
     */
    public static int fullAdCount=3;
    /**
     * Static so loadBanner can reach it from other activities. It is null until the first
     * initAdManager call, is replaced on every onCreate and is cleared in onDestroy.
     */
    private static AdManager adManager;
    String tag = "MainActivity";
    /**
     * Set by loadBoardsThenOpen, so onCreate skips its own seeding call when handleIntentExtras
     * has already started one for a board_slug extra.
     */
    private boolean boardsLoadStarted;

    /**
     * Each tab tap builds a fresh fragment and pushes it on the back stack. An unmatched item id
     * leaves fragment null, which replaceFragment ignores, and returning true still marks the item
     * as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
            item -> {
                Fragment fragment = null;
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        AnalyticsLogger.logEvent("tab_visit", "home");
                        fragment = new HomeFragment();
                        break;
                    case R.id.navigation_disucss:
                        AnalyticsLogger.logEvent("tab_visit", "discuss");
                        fragment = DiscussFragment.newInstance();
                        break;

                    case R.id.navigation_profile:
                        AnalyticsLogger.logEvent("tab_visit", "profile");
                        fragment = new ProfileFragment();
                        break;

                    case R.id.navigation_setting:
                        AnalyticsLogger.logEvent("tab_visit", "setting");
                        fragment = SettingsFragment.newInstance();
                        break;
                }
                replaceFragment(fragment, false);
                return true;
            };

    /**
     * Counts stored boards off the main thread. An empty table triggers loadDefaultBoards, whose
     * saves reopen the slug from the launch intent, so boardSlug itself is only used when rows
     * already exist. A null slug, as passed from onCreate, only seeds the table when needed.
     */
    @SuppressLint("CheckResult")
    private void loadBoardsThenOpen(final String boardSlug) {
        boardsLoadStarted = true;
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return MyApplication.database.boardsDao().getCount();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            if (integer == 0) {
                loadDefaultBoards();
            } else {
                if (boardSlug != null) {
                    openBoardBySlug(boardSlug);
                }
            }
        }, error -> {
            Log.e(tag, "Error msg : " + error.getMessage(), error);
        });
    }

    /**
     * Requests the boards of categories 398 and 399 as two independent calls. Each result is saved
     * on its own, so one failing leaves the other's rows in place, and errors only reach logError.
     */
    @SuppressLint("CheckResult")
    private void loadDefaultBoards() {

        MyApplication.getInstance().getApiServiceSecondary().getBoards(398).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> saveBoards(398, list), MainActivity.this::logError);

        MyApplication.getInstance().getApiServiceSecondary().getBoards(399).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> saveBoards(399, list), MainActivity.this::logError);

    }

    /**
     * Replaces the stored boards of one category. The insert starts only from the delete's success
     * callback, so this call's delete can never remove the new rows. A null or empty list skips
     * both steps and keeps the old rows.
     */
    @SuppressLint("CheckResult")
    private void saveBoards(final int categoryId, List<Boards> list) {

        if (list != null && list.size() > 0) {

            Single.fromCallable(new Callable<Integer>() {
                @Override
                public Integer call() {
                    return MyApplication.database.boardsDao().deleteByCategory(categoryId);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                Logger.log(tag, "is-All-Deleted-" + String.valueOf(integer));
                Single.fromCallable(new Callable<List>() {
                    @Override
                    public List call() {
                        return MyApplication.database.boardsDao().insertAll(list);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ids -> {
                    Logger.log(tag, "ids ==> " + ids.size());
                    // Runs after each category's insert, so a board_slug launch is resolved once
                    // the table holds data; the slug is read from the intent again rather than
                    // passed in.
                    if (getIntent().getStringExtra("board_slug") != null) {
                        String boardSlug = getIntent().getStringExtra("board_slug");
                        Logger.log("saveBoardsToDatabase", "boardSlug : " + boardSlug);
                        openBoardBySlug(boardSlug);
                    }
                }, error -> {
                    Log.e(tag, "Error msg : " + error.getMessage(), error);
                });
            }, error -> {
                Log.e(tag, "Error msg : " + error.getMessage(), error);
            });


        }
    }

    /**
     * Looks the slug up in the local table and opens the screen for its id range. If no row
     * matches, fromCallable rejects the null result and the error branch only logs.
     */
    @SuppressLint("CheckResult")
    private void openBoardBySlug(final String boardSlug) {

        Single.fromCallable(new Callable<Boards>() {
            @Override
            public Boards call() {
                return MyApplication.database.boardsDao().getBySlug(boardSlug);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(board -> {
            int boardCategoryId = board.getId();
            Logger.log(tag, "BOARD_SLUG board.getId ==> " + boardCategoryId);

            // Ids 400 to 535 open ContentActivity and ids 119 to 361 open SubCategoriesActivity.
            // For example, id 450 opens content, id 200 opens subcategories, and id 380 or 398
            // opens nothing.
            if (boardCategoryId > 399 && boardCategoryId < 536) {
                Intent contentIntent = new Intent(MainActivity.this, ContentActivity.class);
                contentIntent.putExtra("board_category_id", boardCategoryId);
                startActivity(contentIntent);
            } else if (boardCategoryId > 118 && boardCategoryId < 362) {
                Intent subIntent = new Intent(MainActivity.this, SubCategoriesActivity.class);
                subIntent.putExtra("board_category_id", boardCategoryId);
                subIntent.putExtra("boardCategoryImage", board.getImage());
                subIntent.putExtra("boardCategoryName", board.getTitle());
                startActivity(subIntent);
            }

        }, error -> {
            Logger.log(tag, "Error getBoardBySlug : " + error.getMessage());
        });

    }

    /**
     * Checks the launch extras in a fixed order and acts only on the first one present, so an
     * intent carrying both job_id and web_url opens only the job details. Numeric extras arrive as
     * strings and go through Integer.parseInt, so they must hold decimal integers.
     */
    @SuppressLint("CheckResult")
    private void handleIntentExtras() {

        if (getIntent()!=null && getIntent().getStringExtra("state_id") != null) {
            String stateId = getIntent().getStringExtra("state_id");
            String stateName = getIntent().getStringExtra("state_name");
            Logger.log(tag, "STATE_ID : " + stateId);
            Intent stateIntent = new Intent(MainActivity.this, StateActivity.class);
            stateIntent.putExtra("title", stateName);
            stateIntent.putExtra("cat_id", Integer.parseInt(stateId));
            startActivity(stateIntent);
        }

       else if (getIntent()!=null && getIntent().getStringExtra("board_category_id") != null) {
            String boardCategoryId = getIntent().getStringExtra("board_category_id");
            Logger.log(tag, "BOARD_CATEGORY_ID : " + boardCategoryId);
            Intent intent = new Intent(MainActivity.this, ContentActivity.class);
            intent.putExtra("board_category_id", Integer.parseInt(boardCategoryId));
            startActivity(intent);
        }

        else if (getIntent()!=null && getIntent().getStringExtra("board_slug") != null) {
            String boardSlug = getIntent().getStringExtra("board_slug");
            Logger.log(tag, "BOARD_SLUG : " + boardSlug);
            // The board can only be resolved once the local table is filled, so this goes through
            // the count check instead of opening directly.
            loadBoardsThenOpen(boardSlug);
        }

        else if (getIntent()!=null && getIntent().getStringExtra("comment_post_id") != null) {
            String postId = getIntent().getStringExtra("comment_post_id");
            Logger.log(tag, "COMMENT_POST_ID : " + postId);
            Intent intent = new Intent(MainActivity.this, CommentActivity.class);
            intent.putExtra("comment_post_id", Integer.parseInt(postId));
            startActivity(intent);
        }

        else if (getIntent()!=null && getIntent().getStringExtra("job_id") != null) {
            String jobId = getIntent().getStringExtra("job_id");
            Logger.log(tag, "JOB_ID : " + jobId);
            Intent jobIntent = new Intent(MainActivity.this, JobDetailsActivity.class);
            jobIntent.putExtra("job_id", Integer.parseInt(jobId));
            startActivity(jobIntent);
        }

        else if (getIntent()!=null && getIntent().getStringExtra("job_app_content_id") != null) {
            String jobAppContentId = getIntent().getStringExtra("job_app_content_id");
            Logger.log(tag, "JOB_APP_CONTENT_ID : " + jobAppContentId);
            Intent jobAppContent = new Intent(MainActivity.this, JobDetailsActivity.class);
            jobAppContent.putExtra("job_app_content_id", Integer.parseInt(jobAppContentId));
            startActivity(jobAppContent);
        }

        /*Page types 1-3 open the filtered job list, 98 the latest job updates*/
        else if (getIntent()!=null && getIntent().getStringExtra("open_page") != null) {
            int openPageType = Integer.parseInt(getIntent().getStringExtra("open_page"));
            Logger.log(tag, "OPEN_PAGE : " + openPageType);
            // Any other page number is logged and opens nothing.
            if (openPageType > 0 && openPageType < 4) {
                Intent openPageintent = new Intent(MainActivity.this, JobsFilterWiseActivity.class);
                openPageintent.putExtra("intentFilterType", openPageType);
                startActivity(openPageintent);

            } else if (openPageType == 98) {
                Intent intent = new Intent(MainActivity.this, JobLatestUpdateActivity.class);
                startActivity(intent);
            }

        }

        else if (getIntent()!=null && getIntent().getStringExtra("app_id") != null) {
            String appId = getIntent().getStringExtra("app_id");
            ShareUtils.openPlayStoreApp(this ,appId);
        }


        else if (getIntent()!=null && getIntent().getStringExtra("web_url") != null) {
            String webUrl = getIntent().getStringExtra("web_url");
            ShareUtils.openWebUrl(this, webUrl);
        }

    }

    /**
     * Passes three handlers to aj.a; the last one has an empty body.
     */
    private void registerOneSignal() {
        /*Logs notification permission changes*/
        aj.a((af aPermissionStateChanges) -> {

                if (aPermissionStateChanges.b().b()) {
                    if (!aPermissionStateChanges.a().b())
                        Logger.log(tag, "Notifications Disabled! ");
                }
                Logger.log(tag, "onOSPermissionChanged: " + String.valueOf(aPermissionStateChanges));
        });

        /*Stores and registers the player once its subscription becomes available*/
        aj.a((ah aStateChanges) -> {

                if (!aStateChanges.b().c() && aStateChanges.a().c()) {
                    String playerId = aStateChanges.a().a();

                    String regId = aStateChanges.a().b();
                    // Saved before the server call, so the id is kept even if registration fails.
                    PreferenceUtils.putString("playerId", playerId);
                    Logger.log(tag, "OneSignalPlayerId-4 : " + playerId);

                    registerPlayer(playerId, regId);
                }else {
                    Logger.log(tag, "OneSignalPlayerId-5 : Comes in Else Part");
                }

                Logger.log(tag, "onOSSubscriptionChanged: " + String.valueOf(aStateChanges));
        });

        aj.a(object -> {});
    }

    /**
     * Sends the device id, registration token, player id and app version through the cached API
     * service. The reply is ignored and failures go to logError.
     */
    @SuppressLint("CheckResult")
    private void registerPlayer(String playerId, String regToken) {

        MyApplication.getInstance().getCachedApiService()
                .registerDevice(AdUtils.getDeviceId(), regToken, playerId, AdUtils.getAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                }, this::logError);
    }

    /**
     * Shared error sink for the network calls here. It only logs, adding a second line when the
     * host could not be resolved, and neither retries nor informs the user.
     */
    public void logError(Throwable error) {
        Logger.log(tag, "onError Called : " + error.getLocalizedMessage() );
        if (error instanceof UnknownHostException ){
            Logger.log(tag, "onError Called : ==> UnknownHostException" );
        }
    }

    /**
     * Static so any screen can fill its ad slot. The container is hidden when ads are disabled or
     * no ad manager exists, before the first initAdManager or after onDestroy. A null container is
     * reported to analytics instead.
     */
    public static void loadBanner(RelativeLayout rlContentAds) {
        if (rlContentAds != null) {
            if (AdUtils.isAdsEnabled() && getAdManager() != null) {
                getAdManager().showBanner(rlContentAds);
                return;
            }
            rlContentAds.setVisibility(View.GONE);
        } else {
            Logger.log("MainActivity", "loadBanner pass RelativeLayout is Null");
            AnalyticsLogger.logMessage("32_loadBanner pass RelativeLayout is Null");
        }

    }

    /**
     * Uses AdManager.getInstance rather than this activity's field, and casts the view to
     * RelativeLayout. An exception while showing is printed and the view stays visible, whereas
     * disabled ads or a missing loader hide it.
     */
    public static void loadNativeBanner(View view) {
        if (view != null) {
            if (AdManager.getInstance() != null && AdManager.getInstance().getNativeAdLoader() != null && AdUtils.isAdsEnabled()) {
                try {
                    AdManager.getInstance().getNativeAdLoader()
                            .showNativeAd(R.layout.native_list_ad_app_install, R.layout.native_ad_listad_content,
                                    (RelativeLayout) view, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            view.setVisibility(View.GONE);
        } else {
            Logger.log("MainActivity", "loadNativeBanner pass View is Null");
            AnalyticsLogger.logMessage("32_loadNativeBanner pass View is Null");
        }
    }

    @Override
    public void showIntro() {
        showIntroIfNeeded(true);
    }

    /**
     * With isPop the top entry is popped before the new fragment goes in. Every replacement is
     * added to the back stack, which is why onBackPressed finishes at one entry instead of popping
     * to an empty container.
     */
    @Override
    public void replaceFragment(Fragment fragment, boolean isPop) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (isPop)
            fragmentManager.popBackStack();
        if (fragmentManager != null && fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * The intro preference defaults to true, so a fresh install shows the intro, and
     * forceFullscreen, passed by showIntro, opens it regardless. Zero transition animations make
     * it appear without a slide.
     */
    public void showIntroIfNeeded(boolean forceFullscreen) {

        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("showIntroActivity", true) || forceFullscreen) {

            Intent intro = new Intent(MainActivity.this, IntroActivity.class);
            startActivity(intro);
            overridePendingTransition(0, 0);
        }
    }


    /**
     * Replaces the static manager on every call. The boolean passed is the inverse of
     * AdUtils.isAdsEnabled, and both the interval and the count are seeded from the current
     * fullAdCount.
     */
    public void initAdManager() {
        if (!AdUtils.isAdsEnabled()) {
            adManager = new AdManager(this, true, this.getPackageName());
        } else {
            adManager = new AdManager(this, false, this.getPackageName());
        }
        adManager.setFullAdInterval(fullAdCount);
        adManager.setFullAdCount(fullAdCount);
    }

    public static AdManager getAdManager() {
        return adManager;
    }

    /**
     * Fetches the remote config asynchronously from the getConfigUrl base, followed by the package
     * name and AdUtils.getConfigIdSuffix. A failure or empty body on the first attempt retries
     * once against the fallback URL, and isSecondTry stops any further retry.
     */
    public void fetchNetworkConfig(final boolean isSecondTry) {
        MyApplication.getInstance().getApiService()
                .getConfig(getConfigUrl(isSecondTry) + MainActivity.this.getPackageName() + AdUtils.getConfigIdSuffix())
                .enqueue(new Callback<NetworkConfigBean>() {
                    @Override
                    public void onResponse(@NonNull Call<NetworkConfigBean> call, Response<NetworkConfigBean> response) {

                        if (response != null && response.body() != null) {
                            NetworkConfigBean networkConfigBean = response.body();
                            if (networkConfigBean != null) {

                                // The four host values are stored whenever a body arrives, while
                                // the optional fields below are written only when present and
                                // non-empty.
                                PreferenceUtils.putString("host_config", networkConfigBean.getHostConfig());
                                PreferenceUtils.putString("host_app", networkConfigBean.getHostApp());
                                PreferenceUtils.putString("host_board", networkConfigBean.getHostBoard());
                                PreferenceUtils.putString("host_jobs", networkConfigBean.getHostJobs());

                                if (networkConfigBean.getIs_home_banner_disable() != null) {
                                    PreferenceUtils.putString("is_home_banner_disable", networkConfigBean.getIs_home_banner_disable());
                                }
                                if (networkConfigBean.getPlay_store_version() != null && !networkConfigBean.getPlay_store_version().equalsIgnoreCase("")) {
                                    PreferenceUtils.putInt("play_store_version", Integer.parseInt(networkConfigBean.getPlay_store_version()));
                                }
                                if (networkConfigBean.getFull_ad_count()!=null && !networkConfigBean.getFull_ad_count().equalsIgnoreCase("")){
                                    // Changes only the static default; the ad manager already
                                    // built in onCreate keeps its values until initAdManager runs
                                    // again.
                                    fullAdCount = Integer.parseInt(networkConfigBean.getFull_ad_count());
                                }

                            }
                        } else if (!isSecondTry) {
                            // Reached on the first attempt when there is no body, for example
                            // after an unsuccessful HTTP status.
                            fetchNetworkConfig(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<NetworkConfigBean> call, Throwable error) {
                        if (!isSecondTry)
                            fetchNetworkConfig(true);
                    }
                });
    }

    /**
     * The first attempt uses the stored base URL and the retry a fixed fallback host. Both end in
     * an id query parameter that the caller completes.
     */
    private String getConfigUrl(boolean isSecondAttempt) {
        if (isSecondAttempt) {
            return "https://config.example/get-app-config/gk-hindi/?id=";
        }
        return PreferenceUtils.getBaseUrl() + "api/v1/get-config?id=";
    }

    /**
     * Forwards every result to all fragments currently attached, so a fragment that started an
     * activity for a result receives it whatever requestCode it used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(tag, "onActivityResult : " + requestCode + " =>" + resultCode + " =>" + data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Finish instead of popping the last remaining fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Logger.log(tag, "Start");
        AnalyticsLogger.logEvent("tab_visit", "home");
        // Only on a fresh start, because after recreation the fragment manager restores the
        // previous fragments and back stack itself.
        if (savedInstanceState == null) {
            replaceFragment(new HomeFragment(), false);
        }

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) navigation.getLayoutParams();
            BottomNavigationViewBehavior behavior = new BottomNavigationViewBehavior();
            layoutParams.setBehavior(behavior);

        // Open the screen requested by the launch intent's extras
        if (savedInstanceState == null) {
            // Skipped after recreation, so a rotation does not reopen the target screen.
            handleIntentExtras();
        }
        showIntroIfNeeded(false);
        registerOneSignal();
        // load default boards if the database has none
        if (!boardsLoadStarted) {
            loadBoardsThenOpen(null);
        }

        // Built before the config fetch, so it uses the fullAdCount held at this moment.
        initAdManager();

        // The configured host is tried first; the fallback config URL is used when that fails.
        fetchNetworkConfig(false);

        // The config fetch above has only been queued, so this reads the value stored by an
        // earlier reply. An empty value, or NO in any letter case, shows the home banner.
        String isHomeBannerDisable = PreferenceUtils.getString("is_home_banner_disable");
        Logger.log(tag, "isHomeBannerDisable : " + isHomeBannerDisable);
        if (isHomeBannerDisable.equalsIgnoreCase("") || isHomeBannerDisable.equalsIgnoreCase("NO") ) {
            RelativeLayout rlAdContainer = (RelativeLayout) findViewById(R.id.rlContentAdsMain);
            loadBanner(rlAdContainer);
        }



    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log(tag, "onResume");
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference so loadBanner hides containers instead of using a manager
        // built with this destroyed activity.
        adManager = null;
        super.onDestroy();
    }

}
