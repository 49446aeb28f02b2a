/*
 * Acts as the Android Application object and builds the app-wide services lazily: the study and
 * timeline SDKs, config manager, analytics, Room database, ads SDK, app-features client, typeface
 * and Picasso. onCreate stores the instance in a static field, sets up OneSignal and starts
 * recording the resumed activity. The overridden initLibs then creates those services, wires the
 * remote-config and connectivity callbacks that load server configuration, and sets up the login
 * SDK. Most getters create their object on the first call and reuse it afterwards. SDK listeners
 * route navigation back through SupportUtil and SocialUtil, and study click events are relayed to
 * whichever listener was last registered here.
 */
package indian.education.system;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.room.Room;
import androidx.multidex.MultiDex;

import com.midanix.AdsInterstitial;
import com.midanix.AdsSDK;
import com.norlevan.AppsFeature;
import com.norlevan.interfaces.RemoteCallback;
import com.norlevan.interfaces.VersionCallback;
import com.config.config.ConfigManager;
import com.config.network.ConnectivityListener;
import com.config.util.ConfigUtil;
import com.config.util.CryptoUtil;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.helper.application.ActivityLifecycleObserver;
import com.helper.application.ActivityTrackingApplication;
import com.helper.callback.ActivityLifecycleListener;
import com.helper.callback.Response;
import com.login.LoginSdk;
import com.login.model.LibLoginModelLoginUser;
import com.login.model.LoginProperty;
import com.login.model.LoginRequestStatus;
import com.login.util.LoginUtil;
import com.login.util.OnLoginCallback;
import com.onesignal.OneSignal;
import com.pdfviewer.PDFViewer;
import com.squareup.picasso.Picasso;
import com.study.Listeners.Study;
import com.study.StudySdk;
import com.study.database.ExamModel;
import com.gallanor.TimelineSdk;
import com.gallanor.network.TimelineListener;

import indian.education.system.analytics.AppAnalytics;
import indian.education.system.constant.AppConstant;
import indian.education.system.database.AppDatabase;
import indian.education.system.model.AppConfigurationModel;
import indian.education.system.onesignal.NotificationOpenedHandler;
import indian.education.system.onesignal.NotificationWillShowInForegroundHandler;
import indian.education.system.ui.activity.LoginActivity;
import indian.education.system.utils.DynamicUrlCreator;
import indian.education.system.utils.ProgressDialogCustom;
import indian.education.system.utils.ResultUuidUtil;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SocialUtil;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appconfig.AppConfig;

/**
 * Implements the study SDK's exam click callback itself and is registered with StudySdk in
 * getStudyModel, so exam clicks arrive at onItemClicked and are relayed to the listener stored in
 * OnExamSelectionClickListener.
 */
public class MyApplication extends ActivityTrackingApplication implements Study.OnExamSelectionClickListener<ExamModel> {

    /**
     * Holds the one listener set by registerOnExamSelectionClickListener; a later registration
     * replaces the earlier one, and while it is null exam clicks are dropped.
     */
    private Study.OnExamSelectionClickListener<ExamModel> OnExamSelectionClickListener;

    /**
     * Set in onCreate only while still null and cleared in onTerminate, so get() returns null
     * before onCreate and after onTerminate, which validConfig checks for.
     */
    private static MyApplication sMyApplication;
    /**
     * Read when the study, timeline and ads SDKs are created, so this class does not pass a change
     * made after those getters have run to the objects already built.
     */
    public static boolean IS_ADS_ENABLED = true;

    String TAG = MyApplication.class.getSimpleName();

    private StudySdk studySdk;
    private TimelineSdk timelineSdk;

    Typeface typeface;
    Picasso picasso;
    private Response.OnClickListener<Integer> clickListenerStudyEvent;

    private AppsFeature appsFeature;
    private AppAnalytics appAnalytics;
    private AppDatabase appDatabase;
    private boolean isAppDependencies = false;
    /**
     * Guards initAppConfiguration so the configuration request is sent at most once per process,
     * even though every reconnect calls it.
     */
    private boolean isAppConfiguration = false;
    private ConfigManager configManager;

    private AdsSDK adsSDK = null;
    /**
     * Asset path read by getHomePageList; the text is cached in homeJsonArray after the first
     * successful read.
     */
    private static final String fileName = "json/HomeList.json";
    private String homeJsonArray;

    public static MyApplication get() {
        return sMyApplication;
    }

    /**
     * Loads the Poppins font resource once; if the lookup throws NotFoundException it falls back
     * to the TTF copy in assets. Later calls return the cached Typeface.
     */
    public Typeface getTypeface() {
        if (typeface == null) {
            try {
                typeface = ResourcesCompat.getFont(MyApplication.get(), R.font.font_poppins);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                typeface = Typeface.createFromAsset(getAssets(), "fonts/poppins_regular.ttf");
            }
        }
        return typeface;
    }

    /**
     * Reads the home-page JSON asset on the first call and caches the string; if SupportUtil
     * returns null the field stays null and the read is tried again on the next call.
     */
    public String getHomePageList() {
        if (homeJsonArray == null) {
            homeJsonArray = SupportUtil.getAssets(MyApplication.get(), fileName);
        }

        return homeJsonArray;
    }

    /**
     * Hard-coded false, so the debug branch in initOneSignal is skipped and false is the debug
     * flag passed to ConfigManager and AdsSDK.
     */
    @Override
    public boolean isDebugMode() {
        return false;
    }

    /**
     * True only when the application instance exists and a config manager is returned;
     * getConfigManager builds the manager on demand, so this check can create it.
     */
    public static boolean validConfig() {

        return MyApplication.get() != null && MyApplication.get().getConfigManager() != null;

    }

    /**
     * Builds the StudySdk on the first call with the Firebase API key for the YouTube feature, the
     * login, analytics and exam-selection listeners and the shared typeface, then applies the ads
     * flag and registers this application for exam clicks. Later calls return the same object.
     */
    public StudySdk getStudyModel() {

        if (studySdk == null) {
            String key = com.google.firebase.FirebaseApp.getInstance().getOptions().getApiKey();
            studySdk = StudySdk.newInstance(MyApplication.get())
                    .setEnableYoutubeFeature(key, AppConstant.YOUTUBE_MAX_RESULTS_COUNT).setLoginListener(new Study.LoginListener() {
                        @Override
                        public void initOperations() {

                        }

                        // Both profile and login requests from the study SDK end in
                        // SupportUtil.openLoginPage, through openUserProfile and handleUserLogin.
                        @Override
                        public void openProfilePage(boolean showEditButton) {
                            openUserProfile(MyApplication.get(), showEditButton);
                        }

                        @Override
                        public void openLoginPage() {

                            handleUserLogin(MyApplication.get());
                        }

                        @Override
                        public void onWebUrlClick(Activity context, String url, String title) {
                            // A null activity skips opening the link.
                            if (context != null) {
                                SocialUtil.openLinkInWebView(context, title, url);
                            }
                        }
                    })
                    .setAnalyticsListener((eventName, eventValue) -> {
                        // Study Module Events
                        getAppAnalytics().setContentEventStudy(eventName,eventValue);
                    })
                    .setExamSelectionListener(new Study.ExamSelectionListener() {
                        @Override
                        public void onExamSelectionChanged(int position, String title, int classId) {
                            getTimelineSdk().setStudyCategoryId(classId);
                            getTimelineSdk().setStudyCategoryName(title);
                        }
                    })
                    .setTypeface(getTypeface());

            StudySdk.setIsAdsEnabled(IS_ADS_ENABLED);

            // Registers this application as the exam click receiver; onItemClicked then relays
            // each click to the listener set through registerOnExamSelectionClickListener.
            StudySdk.getInstance().registerOnExamSelectionClickListener(this);

        }

        return studySdk;
    }

    private void openUserProfile(Context context, boolean showEditButton) {

        handleUserLogin(context);
    }

    private void handleUserLogin(Context context) {
        SupportUtil.openLoginPage(context);
    }

    /**
     * Creates the TimelineSdk once, seeded with the class id from shared preferences and the exam
     * class id held by StudySdk, with a listener that maps each timeline action onto the app's
     * login, leaderboard, social and browser helpers.
     */
    public TimelineSdk getTimelineSdk() {

        if (timelineSdk == null) {
            timelineSdk = TimelineSdk.newInstance(MyApplication.get())
                    .setCategoryIds(SharedPrefUtil.getClassId(), StudySdk.getExamClassId())
                    .setTimelineListener(new TimelineListener.PostListener() {

                        @Override
                        public void reInitConfig() {
                            // The getter rebuilds the config manager only if the field is still
                            // null; an existing manager is returned unchanged.
                            getConfigManager();
                        }

                        @Override
                        public void openFacebookPage(Activity activity) {
                            SocialUtil.openFacebookPage(activity);
                        }

                        @Override
                        public void openLoginActivity(Activity activity) {
                            SupportUtil.openLoginPage(activity);
                        }

                        @Override
                        public void openLeaderBoardActivity(Activity activity) {
                            SupportUtil.openMockLeaderBoard(activity);
                        }

                        @Override
                        public void openProfileActivity(Activity activity) {
                            openUserProfile(activity, true);
                        }

                        @Override
                        public void openUrl(final Context context, String url) {

                            // Timeline links go through openWebViewWithAds, which can put an
                            // interstitial in front of the browser.
                            openWebViewWithAds(context, url);

                        }

                        @Override
                        public void openPrivacyPolicy(Activity activity) {
                            SocialUtil.openPrivacyPolicy(activity);
                        }
                    });
            TimelineSdk.setIsAdsEnabled(IS_ADS_ENABLED);
        }

        return timelineSdk;
    }

    /**
     * Shows an interstitial first only when the ads SDK, a resumed activity and a loaded
     * interstitial all exist and SupportUtil.isAdsTooMuch() returns true. The browser then opens
     * after the ad closes or fails to load. In every other case it opens right away.
     */
    private void openWebViewWithAds(Context context, String url) {

        // getAdsSDK can create the SDK here as a side effect; it stays null while IS_ADS_ENABLED
        // is false, which sends the call to the else branch.
        if (getAdsSDK() != null && getCurrentActivity() != null
                && getAdsSDK().getAdsInterstitial() != null
                && getAdsSDK().getAdsInterstitial().isInterstitialAd() && SupportUtil.isAdsTooMuch()) {
            get().getAdsSDK().getAdsInterstitial().showInterstitial(getCurrentActivity(), false, new AdsInterstitial.OnFullScreenAdsCallback() {

                @Override
                public void onAdClose() {

                    SocialUtil.openLinkInBrowser(context, url);
                }

                @Override
                public void onAdRequestFail() {

                    SocialUtil.openLinkInBrowser(context, url);
                }
            });
        } else {
            SocialUtil.openLinkInBrowser(context, url);
        }
    }


    /**
     * Stores a single tab listener in the public tabChangeListener field; a later call replaces
     * it.
     */
    public void addTabListener(indian.education.system.network.Response.TabListener changeListener) {
        this.tabChangeListener = changeListener;

    }

    /**
     * The client is created from whichever activity asks first; later callers get that same
     * instance and are not added as callbacks.
     */
    public AppsFeature getAppsFeature(Activity activity) {
        if (appsFeature == null) {
            initAppFeature(activity);
        }
        return appsFeature;
    }

    /**
     * Builds AppsFeature with the given activity, adds the activity as version and remote callback
     * when it implements those interfaces, then calls init. Does nothing once the client exists.
     */
    public void initAppFeature(Activity activity) {

        if (appsFeature == null) {
            appsFeature = AppsFeature.getInstance(activity, 140);
            if (activity instanceof VersionCallback) {
                appsFeature.addVersionCallback((VersionCallback) activity);
            }
            if (activity instanceof RemoteCallback) {
                // Remote callbacks are keyed by the activity's hashCode.
                appsFeature.addRemoteCallback(activity.hashCode(), (RemoteCallback) activity);
            }
            appsFeature.init();
        }
    }


    /**
     * Builds the ConfigManager once from the app's security code and encrypted UUID, with
     * encrypted security code on and statistics off; loadConfigFromServer relies on that
     * encryption flag.
     */
    public ConfigManager getConfigManager() {

        if (configManager == null) {
            configManager = ConfigManager.getInstance(this, ConfigUtil.getSecurityCode(this), CryptoUtil.getUuidEncrypt(MyApplication.get()), isDebugMode()).setSecurityCodeEnc(true).setEnableStatistics(false);
        }

        return configManager;

    }

    /**
     * Opens the Room database named app-db on the first call. fallbackToDestructiveMigration makes
     * a schema version change without a migration drop and recreate the tables, which loses stored
     * rows.
     */
    public AppDatabase getAppDatabase() throws Exception {

        if (appDatabase == null) {
            appDatabase = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "app-db")
                    .fallbackToDestructiveMigration()
                    .build();
            if (appDatabase == null) {
                throw new Exception("appDatabase = null");
            }
        }
        return appDatabase;
    }

    /**
     * Gets the analytics helper once through AppAnalytics.get and caches it; initLibs and the
     * study SDK's analytics listener both use this getter.
     */
    public AppAnalytics getAppAnalytics() {

        if (appAnalytics == null) {

            appAnalytics = AppAnalytics.get(MyApplication.get());
        }

        return appAnalytics;
    }

    /**
     * Updated on every activity resume by the listener added in onCreate and never reset here, so
     * it holds the last resumed activity.
     */
    private Activity mCurrentActivity = null;

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * The null check lets only the first instance run the setup: OneSignal, the lifecycle observer
     * and a listener that records each resumed activity for openWebViewWithAds.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        if (MyApplication.sMyApplication == null) {
            // Must be set before initOneSignal, which calls MyApplication.get().isDebugMode() and
            // would otherwise hit a null instance.
            MyApplication.sMyApplication = this;
            isAppDependencies = false;
            initOneSignal();
            ActivityLifecycleObserver.getInstance().register(this);
            // Keyed by this application's hashCode.
            addActivityLifecycleListener(hashCode(), new ActivityLifecycleListener() {

                @Override
                public void onActivityResumed(Activity activity) {
                    MyApplication.showOnesignalLog("onActivityResumed : " + activity.getClass().getSimpleName());
                    mCurrentActivity = activity;
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }
            });

        }

    }

    /**
     * MultiDex.install runs as soon as the base context is attached, before onCreate, so classes
     * in secondary dex files can be loaded during startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Order matters here. The config manager must exist before loadConfigFromServer and the
     * connectivity listener. The study and timeline SDKs are built before updateUserDetailOnSdk
     * uses the study SDK. LoginSdk.getInstance(this, config) runs before the migration and
     * initLoginSdk, which call the no-argument getInstance.
     */
    @Override
    public void initLibs() {

        appAnalytics = getAppAnalytics();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        getTypeface();
        getHomePageList();
        initAds();
        configManager = getConfigManager();
        loadConfigFromServer();
        // When remote config finishes, the encrypted UUID is passed to the config manager. If
        // configuration has not loaded yet, the load is tried again, because loadConfigFromServer
        // skips while the UUID is empty and encryption is on.
        CryptoUtil.initRemoteConfig(MyApplication.get(), new CryptoUtil.onRemoteConfigLoad() {
            @Override
            public void onRemoteConfigLoad() {
                if (configManager != null) {
                    configManager.setSecurityCodeEnc(CryptoUtil.getUuidEncrypt(MyApplication.get()));
                    if (!configManager.isConfigLoaded()) {
                        loadConfigFromServer();
                    }
                }
            }
        });

        configManager.setEnableStatistics(false);
        // Only a change to connected triggers the configuration request, which
        // initAppConfiguration sends at most once, and the result-data handler, which runs on each
        // reconnect. A connected state reported without a change does nothing.
        configManager.getNetworkMonitor().setConnectivityListener(hashCode(), new ConnectivityListener() {
            @Override
            public void onNetworkStateChanged(boolean isConnected, boolean changed) {
                if (isConnected && changed) {
                    initAppConfiguration();
                    ResultUuidUtil.handleResultNativeOtherData(MyApplication.get());
                }
            }
        });
        PDFViewer.getInstance()
                .setDebugModeEnabled(AppConfig.getInstance().isEnableDebugMode())
                .setFileProvider(MyApplication.get(), getString(R.string.file_provider))
                .setDynamicShareListener((activity, data, position, uri, callback) -> new DynamicUrlCreator(activity).addProgressListener(callback).sharePdf(data, position, uri))
                .init(MyApplication.get());
        PDFViewer.setDownloadDirectory(MyApplication.get(), "PDFViewer");
        PDFViewer.getInstance().init(this);
        getStudyModel();
        getTimelineSdk();
        updateUserDetailOnSdk();

        showOnesignalLog("life : " + AppConfig.getInstance().getActivityLifecycleListener().size());

        LoginSdk.getInstance(this, getConfigManager());
        previousUserLoginDetailUpdateMigration();
        initLoginSdk();

    }

    /**
     * If LoginSdk has no completed login or no user id, and Firebase holds a non-anonymous user,
     * that user's email and provider are saved. When StudySdk also has a migration user id, it
     * becomes the LoginSdk user id and registration is marked complete.
     */
    private void previousUserLoginDetailUpdateMigration() {
        if (!LoginSdk.getInstance().isLoginComplete() || TextUtils.isEmpty(LoginSdk.getInstance().getUserId())) {
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            if (firebaseUser != null && !firebaseUser.isAnonymous()) {
                String email = firebaseUser.getEmail();
                String loginProvider = firebaseUser.getProviderId();
                LoginUtil.saveData(firebaseUser, email, loginProvider);
                String migrationUserId = StudySdk.getInstance().getMigrationUserId();
                if (!TextUtils.isEmpty(migrationUserId)) {
                    LoginSdk.getInstance().setUserId("" + migrationUserId);
                    LoginSdk.getInstance().setRegComplete(true);
                }
            }
        }
    }

    /**
     * Login type 2 from shared preferences selects mobile authentication with design type 1,
     * skipped detail updates and a null app login activity. Any other type only points LoginSdk at
     * LoginActivity.
     */
    public void initLoginSdk() {
        if (SharedPrefUtil.getLoginType() == 2) {
            LoginProperty loginProperty = new LoginProperty();
            loginProperty.setSkipUpdateDetail(true);
            LoginSdk.getInstance().setEnableFeatures(false, false)
                    .setEnableMobileAuthentication(true)
                    .setDesignType(1).setEnableMobileAuthSuggestions(false)
                    .setLoginProperty(loginProperty)
                    .setCustomLoginListener(new OnLoginCallback.Custom() {
                        @Override
                        public Class<?> getAppLoginActivity() {
                            return null;
                        }
                    });
        } else {
            LoginSdk.getInstance().setCustomLoginListener(new OnLoginCallback.Custom() {
                @Override
                public Class<?> getAppLoginActivity() {
                    return LoginActivity.class;
                }
            });
        }
    }

    /**
     * Fills an empty name with User and sets the leaderboard id to 0 before saving, then tells the
     * study SDK a login succeeded. A null user throws at getName.
     */
    public void updateUserDetail(LibLoginModelLoginUser user) {

        if (TextUtils.isEmpty(user.getName())) {
            user.setName("User");
        }
        user.setLeaderboardId(0);
        LoginUtil.setUserDetail(user);
        updateUserDetailOnSdk();

    }

    private void updateUserDetailOnSdk() {
        getStudyModel().loginSuccessfulUpdate(true);
    }

    /**
     * Only the category id is used, as the timeline's result category.
     */
    public void updateAllOnBoardSelectionChanged(int boardId, int categoryId) {

        getTimelineSdk().setResultCategoryId(categoryId);

    }

    /**
     * Registration is delegated to the study SDK, which reports the outcome through result.
     */
    public void loginStudyUser(Response.Callback<Boolean> result) {
        getStudyModel().registerStudyUser(result);
    }

    /**
     * Registers the app with OneSignal together with its open and foreground notification
     * handlers, and logs the device user id when a device state exists.
     */
    private void initOneSignal() {
        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        OneSignal.setNotificationOpenedHandler(new NotificationOpenedHandler());
        OneSignal.setNotificationWillShowInForegroundHandler(new NotificationWillShowInForegroundHandler());

        if (OneSignal.getDeviceState() != null) {
            MyApplication.showOnesignalLog("getDeviceState : " + OneSignal.getDeviceState().getUserId());
        }

        // isDebugMode returns false, so verbose logging and the debug tags are not applied as
        // written.
        if (MyApplication.get().isDebugMode()) {
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
            OneSignal.sendTag("DebugUser", "DebugUser");
            OneSignal.sendTag("UserType", "DebugUser");
        }

    }

    /**
     * Logs at error level under the OneSignal tag.
     */
    public static void showOnesignalLog(String msg) {
        Log.e("OneSignal", msg);
    }

    /**
     * Clearing the static reference makes get() return null afterwards; Android calls onTerminate
     * only in emulated environments, not on production devices.
     */
    @Override
    public void onTerminate() {

        MyApplication.sMyApplication = null;
        super.onTerminate();
    }

    public void registerOnExamSelectionClickListener(Study.OnExamSelectionClickListener<ExamModel> listener) {
        OnExamSelectionClickListener = listener;
    }

    /**
     * Relays an exam click to the registered listener; with none registered the click is ignored.
     */
    public void OnExamSelectionClickListener(Fragment fragment, int position, ExamModel model) {
        if (OnExamSelectionClickListener != null) {
            OnExamSelectionClickListener.onItemClicked(fragment, position, model);
        }
    }

    @Override
    public void onItemClicked(Fragment fragment, int position, ExamModel model) {
        OnExamSelectionClickListener(fragment, position, model);
    }

    public void registerClickListenerStudyEvent(Response.OnClickListener<Integer> clickListenerStudyEvent) {
        this.clickListenerStudyEvent = clickListenerStudyEvent;
    }

    /**
     * Forwards a study click with its position to the listener set by
     * registerClickListenerStudyEvent, or ignores it when none is set.
     */
    public void OnClickListenerStudy(View v, Integer position) {
        if (clickListenerStudyEvent != null) {
            clickListenerStudyEvent.onItemClicked(v, position);
        }
    }

    /**
     * Uses the shared Gson from ConfigManager and falls back to a new default Gson when that
     * returns null.
     */
    public Gson getGson() {
        return ConfigManager.getGson() == null ? new Gson() : ConfigManager.getGson();
    }

    public static void showHideProgressBar(boolean show) {
        ProgressDialogCustom.showProgressDialog(show, MyApplication.get());
    }

    /**
     * Private preferences file named after the package name.
     */
    public SharedPreferences getDefaultSharedPref() {
        return MyApplication.get().getSharedPreferences(MyApplication.get().getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Creates the ads SDK at most once and only while ads are enabled, then sets both page counts
     * on the AdsSDK singleton to 5.
     */
    public void initAdsSDK() {
        if (adsSDK == null && IS_ADS_ENABLED) {
            adsSDK = new AdsSDK(this, isDebugMode(), getPackageName());
            AdsSDK.getInstance().setPageCountShowAds(5);
            AdsSDK.getInstance().setPageCount(5);
        }
    }

    /**
     * Initialises through initAdsSDK first, so it returns null whenever ads are disabled.
     */
    public AdsSDK getAdsSDK() {
        initAdsSDK();
        return adsSDK;
    }

    /**
     * Picasso.get() is retried until it succeeds; a thrown exception leaves the field null, so the
     * next call tries again and the caller may receive null.
     */
    public Picasso getPicasso() {
        if (picasso == null) {
            try {
                picasso = Picasso.get();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return picasso;
    }

    /**
     * Sends one GET to host_fastresult with version 1 and data_type 2. The response parses into
     * LoginRequestStatus, whose jsonData string parses again into AppConfigurationModel. Its ads
     * type and home-page PYP string go to shared preferences. Malformed JSON is caught and
     * printed. The flag is set before the request, so later reconnects don't repeat a failed one.
     */
    private void initAppConfiguration() {
        if (!isAppConfiguration) {
            isAppConfiguration = true;
            Map<String, String> data = new HashMap<>();
            data.put("version", "1");
            data.put("data_type", "" + 2);
            getConfigManager().getData(ConfigManager.GET, "host_fastresult", "get-data-from-json-data-store", data, new ConfigManager.OnNetworkCall() {

                @Override
                public void onComplete(boolean isSuccess, String result) {
                    try {

                        if (isSuccess && !LoginUtil.isEmptyOrNull(result)) {

                            LoginRequestStatus tempLoginRequestStatus = ConfigManager.getGson().fromJson(result, LoginRequestStatus.class);
                            if (tempLoginRequestStatus != null && tempLoginRequestStatus.getJsonData() != null) {
                                AppConfigurationModel appConfigurationModel = ConfigManager.getGson().fromJson(tempLoginRequestStatus.getJsonData(), AppConfigurationModel.class);
                                if (appConfigurationModel != null) {
                                    if (appConfigurationModel.getConfiguration() != null) {
                                        SharedPrefUtil.setInt("ads_type", appConfigurationModel.getConfiguration().getAdsType());
                                    }
                                    SharedPrefUtil.setHomePYPData(appConfigurationModel.getHomePagePypString());
                                }
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Passes the ads flag to AdsSDK before the SDK instance is created.
     */
    public void initAds() {
        AdsSDK.setAdsEnable(this, IS_ADS_ENABLED);
        initAdsSDK();
    }

    /**
     * Tracks pending dynamic links. updateDynamicUrl records a url. isDynamicUrlValid returns
     * false and removes one copy when the url is recorded, and true otherwise. After
     * updateDynamicUrl("a"), the first check of "a" returns false and the second returns true.
     */
    private List<String> dynamicUrlList = new ArrayList<>();

    public void updateDynamicUrl(String url) {
        dynamicUrlList.add(url);
    }

    public boolean isDynamicUrlValid(String url) {
        boolean exist = dynamicUrlList.contains(url);
        if (exist) {
            dynamicUrlList.remove(url);
        }
        return !exist;
    }

    /**
     * Starts a load only when config is not loaded yet and either an encrypted UUID exists or
     * security-code encryption is off; otherwise the remote-config callback in initLibs tries
     * again later.
     */
    public void loadConfigFromServer() {
        if ((!TextUtils.isEmpty(CryptoUtil.getUuidEncrypt(this)) || !getConfigManager().isSecurityCodeEnc) && !getConfigManager().isConfigLoaded()) {
            configManager.loadConfig();
        }
    }

    /**
     * Written by addTabListener; being public, it can also be read and set directly.
     */
    public indian.education.system.network.Response.TabListener tabChangeListener;


}
