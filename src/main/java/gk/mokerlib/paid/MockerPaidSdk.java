/*
 * Keeps the paid mock test SDK's process-wide settings in one static instance. The host builds it
 * with newInstance and chained setters, and screens read it back through getInstance.
 * setConfigManager also registers a connectivity listener that broadcasts whenever config is
 * reported loaded. open records the requested parent id and starts the home activity in a new
 * task. Most getters return what the setters stored, while the database and analytics helpers are
 * fetched or created on demand.
 */
package gk.mokerlib.paid;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.config.config.ConfigManager;
import com.config.network.ConnectivityListener;
import com.login.LoginSdk;
import com.midanix.AdsSDK;

import gk.mokerlib.paid.activity.PaidHomeActivity;
import gk.mokerlib.paid.listeners.MCQPaidLoginCallback;
import gk.mokerlib.paid.model.AdvanceMCQProperty;
import gk.mokerlib.paid.setting.LanguageCallback;
import gk.mokerlib.paid.util.AnalyticsUtil;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.Logger;

/**
 * The paid mock test SDK: built once by the host app (newInstance and the setters), then opened
 * with open(id). Its screens reach the host through the config manager (gk_paid requests) and the
 * login callback.
 */
public class MockerPaidSdk {

    /**
     * Fixed ids exposed through getMOCK_ID and getPYP_ID.
     */
    private static final int MOCK_ID = 1;
    private static final int PYP_ID = 2;

    /**
     * Null until newInstance or getInstance(Context) runs, so getInstance() can return null.
     */
    private static MockerPaidSdk instance;
    /**
     * Static, so it survives newInstance replacing the instance.
     */
    private static boolean isSessionAd;

    /**
     * An Application context, so the instance can outlive any activity; it is why open needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private final Application context;
    private ConfigManager configManager;
    private AdsSDK adsSDK;
    private MCQPaidLoginCallback loginCallback;
    private LanguageCallback languageCallback;
    private InitOperationListener initOperationListener;
    private AdvanceMCQProperty advanceMCQProperty;
    private AnalyticsUtil analyticsUtil;
    private boolean isDisableHomeMenu;
    private boolean isProfileBookmarkViewVisible;
    private boolean isExitAlert;
    private boolean isViewsCountEnabled;
    /**
     * Category id from the last open call, read back through getParentId.
     */
    private int parentId;
    private String accountName;
    private String facebookPage;

    private MockerPaidSdk(Application context) {
        this.context = context;
    }

    /**
     * Each call replaces the shared instance, dropping every setting of the previous one.
     */
    public static MockerPaidSdk newInstance(Application context) {
        instance = new MockerPaidSdk(context);
        return instance;
    }

    public static MockerPaidSdk getInstance() {
        return instance;
    }

    /**
     * Builds the SDK with the app's config manager when the host has not built it yet.
     */
    public static MockerPaidSdk getInstance(Context context) {
        if (instance == null) {
            // Builds only when no instance exists; an instance the host already built is returned
            // as it is, with whatever config manager it has.
            newInstance((Application) context.getApplicationContext()).setConfigManager(ConfigManager.getInstance());
        }
        return instance;
    }

    /**
     * True when a user is signed in (the host's login has a user id).
     */
    public static boolean isValidLoginDetails() {
        return !TextUtils.isEmpty(LoginSdk.getInstance().getUserId());
    }

    public static boolean isValidSdk() {
        // Needs both the instance and its config manager, since screens reach the host through
        // that manager.
        return instance != null && instance.configManager != null;
    }

    public static int getMOCK_ID() {
        return MOCK_ID;
    }

    public static int getPYP_ID() {
        return PYP_ID;
    }

    public static void setSessionAd(boolean sessionAd) {
        isSessionAd = sessionAd;
    }

    /**
     * Opens the paid home page of the category id (0 for the app's whole paid section).
     */
    public void open(int id) {
        // Stored before the activity starts, so getParentId already returns it when the home
        // screen opens.
        parentId = id;
        Intent intent = new Intent(context, PaidHomeActivity.class);
        // Needed because context is the Application, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Once the config has loaded, tells waiting screens with the "<package>_config_loaded"
     * broadcast.
     */
    public MockerPaidSdk setConfigManager(ConfigManager configManager) {
        this.configManager = configManager;
        if (configManager != null) {
            // The listener is registered with this instance's hashCode as its id.
            configManager.getNetworkMonitor().setConnectivityListener(hashCode(), new ConnectivityListener() {
                @Override
                public void onNetworkStateChanged(boolean isConnected, boolean isConfigLoaded) {
                    if (isConfigLoaded) {
                        // setPackage keeps the broadcast within the host app; it is sent on every
                        // network change reported with config loaded, not only the first.
                        context.sendBroadcast(new Intent(context.getPackageName() + "_config_loaded").setPackage(context.getPackageName()));
                    }
                }
            });
        }
        return this;
    }

    public MockerPaidSdk setAdsSDK(AdsSDK adsSDK) {
        this.adsSDK = adsSDK;
        return this;
    }

    public MockerPaidSdk setLoginCallback(MCQPaidLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        return this;
    }

    public MockerPaidSdk setLanguageCallback(LanguageCallback languageCallback) {
        this.languageCallback = languageCallback;
        return this;
    }

    public MockerPaidSdk setInitOperationListener(InitOperationListener initOperationListener) {
        this.initOperationListener = initOperationListener;
        return this;
    }

    public MockerPaidSdk setDisableHomeMenu(boolean disableHomeMenu) {
        isDisableHomeMenu = disableHomeMenu;
        return this;
    }

    public MockerPaidSdk setProfileBookmarkViewVisible(boolean profileBookmarkViewVisible) {
        isProfileBookmarkViewVisible = profileBookmarkViewVisible;
        return this;
    }

    public MockerPaidSdk setExitAlert(boolean exitAlert) {
        isExitAlert = exitAlert;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public DbHelper getDBObject() {
        return DbHelper.getInstance(context);
    }

    public DbHelper getDbHelper() {
        // Delegates to getDBObject, which asks DbHelper.getInstance with the application context.
        return getDBObject();
    }

    public MCQPaidLoginCallback getLoginCallback() {
        return loginCallback;
    }

    public AdvanceMCQProperty getAdvanceMCQProperty() {
        return advanceMCQProperty;
    }

    public AnalyticsUtil getAnalyticsUtil() {
        // Created lazily on first use and then reused.
        if (analyticsUtil == null) {
            analyticsUtil = new AnalyticsUtil(context);
        }
        return analyticsUtil;
    }

    public int getParentId() {
        return parentId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getFacebookPage() {
        return facebookPage;
    }

    public Typeface getTypeface() {
        // Always the system default typeface.
        return Typeface.DEFAULT;
    }

    public boolean isDisableHomeMenu() {
        return isDisableHomeMenu;
    }

    public LanguageCallback getLanguageCallback() {
        return languageCallback;
    }

    public boolean isProfileBookmarkViewVisible() {
        return isProfileBookmarkViewVisible;
    }

    public boolean isViewsCountEnabled() {
        return isViewsCountEnabled;
    }

    /**
     * Asks the host app to redo its start-up work (such as syncing the signed-in user).
     */
    public void initOperations() {
        // Does nothing when the host set no listener.
        if (initOperationListener != null) {
            initOperationListener.onInitOperations();
        }
    }

    public void refreshOnActionCallBacks(String screen, boolean isCompleted, String action) {
        // Only logs the screen, the action and the completion flag.
        Logger.e(screen, action + " : " + isCompleted);
    }

    public void setConnectivityListener(int id, ConnectivityListener listener) {
        // Ignored while no config manager is set, so a listener passed earlier is never attached.
        if (configManager != null) {
            configManager.getNetworkMonitor().setConnectivityListener(id, listener);
        }
    }

    /**
     * Implemented by the host and given through setInitOperationListener; initOperations is its
     * only caller here.
     */
    public interface InitOperationListener {
        void onInitOperations();
    }
}
