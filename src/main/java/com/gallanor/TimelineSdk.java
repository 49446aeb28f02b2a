/*
 * Holds process-wide state for the timeline feature in a lazily created singleton: the context, a
 * shared database, a config manager, category ids and a name, and listeners. getInstance falls
 * back to newInstance with ConfigProvider.context, and newInstance builds the object under a class
 * lock with a second null check. Screens register PostUpdate listeners keyed by category id, and
 * refreshTimelinePosts sends a refresh to them, skipping one category if asked. User name, image
 * and id come from LoginSdk when it has an instance, and are empty strings otherwise.
 */
package com.gallanor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;
import android.webkit.WebView;

import com.config.ConfigProvider;
import com.config.config.ConfigManager;
import com.helper.util.ShareHtmlContent;
import com.login.LoginSdk;
import com.squareup.picasso.Picasso;
import com.gallanor.database.TLDatabase;
import com.gallanor.network.TimelineListener;
import com.gallanor.utils.TimelinePrefUtil;

public class TimelineSdk {
    public static final int ADS_POSITION_HOME_PAGE = 1;
    public static TLDatabase appDatabase;
    /**
     * volatile so that the double-checked creation in newInstance hands other threads a fully
     * built object.
     */
    private static volatile TimelineSdk instance;
    public static boolean IS_ADS_ENABLED = true;
    private final Context context;
    private Picasso picasso;
    private ConfigManager configManager;
    private TimelineListener.PostListener timelineListener;
    private int studyCategoryId = 0;
    private int resultCategoryId = 0;
    private String studyCategoryName = "";
    private SparseArray<TimelineListener.PostUpdate> postUpdateListeners = new SparseArray<>();

    /**
     * The constructor opens the database and asks for the config manager. timelineListener is
     * still null at this point, so getConfigManager cannot call reInitConfig from here.
     */
    private TimelineSdk(Context context) {
        this.context = context;
        this.configManager = getConfigManager();
        this.appDatabase = getDatabase();

        // When called from newInstance, instance is still null at this point, so the exception is
        // only reached if the constructor runs while an instance already exists.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to getInstance the single instance of this class.");
        }
    }

    /**
     * Takes no lock itself. Creation is left to newInstance, using ConfigProvider.context.
     */
    public static TimelineSdk getInstance() {
        if (instance == null)
            instance = newInstance(ConfigProvider.context);
        return instance;
    }

    public static boolean isNotificationEnabled(Context context) {
        return TimelinePrefUtil.isNotificationEnabled(context);
    }

    /**
     * Once an instance exists, the context passed here is ignored and the existing object is
     * returned.
     */
    public static TimelineSdk newInstance(Context context) {

        if (instance == null) { // if there is no instance available... create new one
            synchronized (TimelineSdk.class) {
                if (instance == null) instance = new TimelineSdk(context);
            }
        }

        return instance;
    }

    public static void setIsAdsEnabled(boolean isEnable) {
        TimelineSdk.IS_ADS_ENABLED = isEnable;
    }

    public static void setNotificationEnabled(boolean isEnabled) {
        TimelinePrefUtil.setNotificationEnabled(isEnabled);
    }

    /**
     * getInstance never returns null here because it creates the singleton on demand, so the
     * result depends only on whether a ConfigManager can be obtained.
     */
    public static boolean validConfig() {
        return getInstance() != null && getInstance().getConfigManager() != null;
    }

    /**
     * Caches the first non-null ConfigManager. While it stays null, each call retries
     * ConfigManager.getInstance and asks the registered listener, if any, to reInitConfig.
     */
    public ConfigManager getConfigManager() {

        if (configManager == null) {
            configManager = ConfigManager.getInstance();

            if (configManager == null) {
                if (getTimelineListener() != null)
                    getTimelineListener().reInitConfig();
            }
        }
        return configManager;
    }

    public Context getContext() {
        return context;
    }

    /**
     * appDatabase is static, so every caller shares the database created on the first call.
     */
    public TLDatabase getDatabase() {
        if (appDatabase == null)
            appDatabase = TLDatabase.create(context);
        return appDatabase;
    }

    public SharedPreferences getDefaultSharedPref() {
        return TimelinePrefUtil.getDefaultSharedPref(context);
    }

    public Picasso getPicasso() {
        if (picasso == null) picasso = Picasso.get();
        return picasso;
    }

    public int getResultCategoryId() {
        return resultCategoryId;
    }

    public int getStudyCategoryId() {
        return studyCategoryId;
    }

    public String getStudyCategoryName() {
        return studyCategoryName;
    }

    public TimelineListener.PostListener getTimelineListener() {
        return timelineListener;
    }

    /**
     * These three getters return an empty string when LoginSdk has no instance.
     */
    public String getUserImage() {
        return LoginSdk.getInstance() != null ? LoginSdk.getInstance().getUserImage() : "";
    }

    public String getUserName() {
        return LoginSdk.getInstance() != null ? LoginSdk.getInstance().getUserName() : "";
    }

    public String getUserUId() {
        return LoginSdk.getInstance() != null ? LoginSdk.getInstance().getUserFirebaseId() : "";
    }

    public void refreshTimelinePosts() {
        refreshTimelinePosts(0);
    }

    /**
     * With listeners registered under ids 3 and 7, passing 7 refreshes only the listener for 3,
     * and passing 0 refreshes both. Null entries are skipped.
     */
    public void refreshTimelinePosts(int catIdToExclude) {

        if (postUpdateListeners != null && postUpdateListeners.size() > 0)
            for (int i = 0; i < postUpdateListeners.size(); ++i) {
                if (postUpdateListeners.valueAt(i) != null) {
                    // 0 excludes no category
                    if (catIdToExclude == 0 || postUpdateListeners.keyAt(i) != catIdToExclude)
                        postUpdateListeners.valueAt(i).onRefreshPosts(true);
                }
            }
    }

    public void removeUpdatePostListener(int catId) {
        if (postUpdateListeners != null && postUpdateListeners.get(catId) != null)
            postUpdateListeners.remove(catId);
    }

    public TimelineSdk setCategoryIds(int resultCatId, int studyCatId) {
        this.resultCategoryId = resultCatId;
        this.studyCategoryId = studyCatId;
        return this;
    }

    public void setResultCategoryId(int categoryId) {
        this.resultCategoryId = categoryId;
    }

    public void setStudyCategoryId(int categoryId) {
        this.studyCategoryId = categoryId;
    }

    public void setStudyCategoryName(String studyCategoryName) {
        this.studyCategoryName = studyCategoryName;
    }

    /**
     * Returns this so it can be chained with setCategoryIds.
     */
    public TimelineSdk setTimelineListener(TimelineListener.PostListener listener) {
        this.timelineListener = listener;
        return this;
    }

    /**
     * SparseArray.put replaces any listener already stored for the same catId, so there is at most
     * one listener per category.
     */
    public void setUpdatePostListener(int catId, TimelineListener.PostUpdate listener) {
        postUpdateListeners.put(catId, listener);
    }

    /**
     * Only the WebView's context (an Activity) is used. The title names the shared file and the
     * text is the html that ShareHtmlContent renders.
     */
    public void shareWebView(WebView webView, String title, String encodedShareText) {
        new ShareHtmlContent((Activity) webView.getContext(), null).share(ShareHtmlContent.getFileName(title), encodedShareText);
    }
}
