/*
 * Stores app settings in one SharedPreferences file named after the package, opened in private
 * mode. The static helpers read and write fixed keys such as the base URLs, the FCM token and the
 * statistics flags. Their getters return the caller's default when a key is absent. Static setters
 * use commit, which writes synchronously. The instance methods work on the same file, but they
 * prefix each key with the package name and an underscore and write with apply. As a result,
 * values written by the static and instance paths never share a key.
 */
package com.config.config;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPreferences {
    public static final String FCM_TOKEN = "fcm_token";
    private static final String IS_ENABLE_UPCOMING_ACTIVITIES = "is_enable_upcoming_activities";
    private static final String IS_ENABLE_STATISTICS = "isEnableStatistics";
    private static final String LAST_STATS = "last_stats";
    public static final String CONFIG_LEVEL_STATS = "config_level_stats";
    public static final String IS_SYNC_FCM_TOKEN = "is_sync_fcm_token";
    public static final String NETWORK_RATE_LIMIT = "network_rate_limit";

    public static final String API_URL = "api_url";
    public static final String API_URL_3 = "api_url_3";
    /**
     * Returned by getBaseUrl until setBaseUrl stores an API_URL value; HOSTNAME_3 does the same
     * for getBaseUrl_3.
     */
    static String HOSTNAME = "https://api-primary.example/v3/android/hindi/";
    static String HOSTNAME_3 = "https://api-secondary.example/api/v7/";
    /**
     * Set once by initSharedPreferenceObj and then reused by every static call and every instance
     * for the rest of the process.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Key prefix for the instance methods; for package "a.b" and key "x" the stored key is
     * "a.b_x".
     */
    private String PRE_TEXT;

    private ConfigPreferences(){}

    /**
     * Calling initSharedPreferenceObj here makes the static field non-null before
     * getString(String) and putString dereference it.
     */
    public ConfigPreferences(Context context) {
        PRE_TEXT = context.getPackageName() + "_";
        initSharedPreferenceObj(context);
    }


    public static String getBaseUrl(Context context) {
       return initSharedPreferenceObj(context)
               .getString(API_URL, HOSTNAME);
    }


    public static String getBaseUrl_3(Context context) {
        return initSharedPreferenceObj(context)
                .getString(API_URL_3, HOSTNAME_3);
    }

    public static Boolean getBoolean(Context context, String key, boolean default_value) {
        return initSharedPreferenceObj(context).getBoolean(key, default_value);
    }

    public static String getConfigLevelStats(Context context) {
        return getString(context, CONFIG_LEVEL_STATS, "");
    }

    public static String getFCMToken(Context context) {
        return getString(context, FCM_TOKEN, "");
    }

    /**
     * A null context skips the preferences entirely and returns default_value; getString and
     * setString follow the same rule.
     */
    public static int getInt(Context context, String key, int default_value) {
        if (context == null) {
            return default_value;
        }
        return initSharedPreferenceObj(context).getInt(key, default_value);
    }

    public static String getLastStats(Context context) {
        return getString(context, LAST_STATS, "");
    }

    public static SharedPreferences getSharedPreference(Context context) {
        return initSharedPreferenceObj(context);
    }

    /**
     * Absent keys read as an empty string here, while the instance getString(String) returns null.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return initSharedPreferenceObj(context).getString(key, defaultValue);
    }

    /**
     * The context passed on the first call picks the file; contexts passed on later calls are only
     * used when the field is still null.
     */
    public static SharedPreferences initSharedPreferenceObj(Context context) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    public static Boolean isEnableStatistics(Context context) {
        return getBoolean(context, IS_ENABLE_STATISTICS, false);
    }

    /**
     * Defaults to true, while the statistics and FCM sync flags default to false.
     */
    public static Boolean isEnableStatsInUpcomingActivities(Context context) {
        return getBoolean(context, IS_ENABLE_UPCOMING_ACTIVITIES, true);
    }

    public static Boolean isSyncFCMToken(Context context) {
        return getBoolean(context, IS_SYNC_FCM_TOKEN, false);
    }

    /**
     * commit blocks until the value is written, so a read right after this call sees it.
     */
    public static void putBoolean(Context context, String key, Boolean value) {
        initSharedPreferenceObj(context).edit().putBoolean(key, value).commit();
    }

    public static void setBaseUrl(Context context, String url) {
        initSharedPreferenceObj(context).edit().putString(API_URL, url).commit();
    }

    public static void setBaseUrl_3(Context context, String url) {
        initSharedPreferenceObj(context).edit().putString(API_URL_3, url).commit();
    }


    public static void setConfigLevelStats(Context context, String value) {
        setString(context, CONFIG_LEVEL_STATS, value);
    }

    public static void setEnableStatistics(Context context, boolean enable) {
        putBoolean(context, IS_ENABLE_STATISTICS, enable);
    }

    public static void setEnableStatsInUpcomingActivities(Context context, boolean enable) {
        putBoolean(context, IS_ENABLE_UPCOMING_ACTIVITIES, enable);
    }

    public static void setFCMToken(Context context, String token) {
        setString(context, FCM_TOKEN,  token);
    }

    /**
     * With a null context the write is skipped silently, so no value is stored.
     */
    public static void setInt(Context context, String key, int value) {
        if (context != null) {
            SharedPreferences.Editor edit = initSharedPreferenceObj(context).edit();
            edit.putInt(key, value);
            edit.commit();
        }
    }

    public static void setLastStats(Context context, String value) {
        setString(context, LAST_STATS, value);
    }

    public static void setString(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences.Editor edit = initSharedPreferenceObj(context).edit();
            edit.putString(key, value);
            edit.commit();
        }
    }

    public static void setSyncFCMToken(Context context, boolean isSync) {
        putBoolean(context, IS_SYNC_FCM_TOKEN, isSync);
    }
 

    /**
     * Reads only the prefixed key, so values stored by the static setString are not found here;
     * returns null when absent.
     */
    String getString(String key) {
        return this.sharedPreferences.getString(this.PRE_TEXT + key, null);
    }

    /**
     * apply returns at once and writes in the background, unlike the static setters that commit.
     */
    void putString(String key, String value) {
        this.sharedPreferences.edit().putString(this.PRE_TEXT + key, value).apply();
    }
}
