/*
 * Static helpers that read and write typed values in the SharedPreferences held by the TimelineSdk
 * singleton, so TimelineSdk.getInstance() must be ready before any call. Getters return a fixed
 * fallback when a key is missing. Setters commit through apply, which updates memory at once and
 * writes to disk in the background. A few members pass through to TimelineUtil or TimelineSdk for
 * the user id, category id, user image and host alias, and one overload opens a package-named
 * preferences file from a given Context.
 */
package com.gallanor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.gallanor.TimelineSdk;

public class TimelinePrefUtil {
    private static final String FONT_SIZE = "font_size";
    private static final String NOTIFICATION_FEATURE = "notification_feature";

    private static final String TAG = "SharedPrefUtil";

    /**
     * Returns an empty string, never null, for a key that was never stored.
     */
    public static String getString(String key) {
        return getDefaultSharedPref().getString(key, "");
    }

    public static void setString(String key, String value) {
        SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * A stored 0 and a missing key both yield 0, so callers cannot tell them apart.
     */
    public static int getInt(String key) {
        return getDefaultSharedPref().getInt(key, 0);
    }

    public static void setInt(String key, int value) {
        SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static long getLong(String key) {
        return getDefaultSharedPref().getLong(key, 0);
    }

    public static void setLong(String key, long value) {
        SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getDefaultSharedPref().getBoolean(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static void setFloat(String key, float value) {
        SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static float getFloat(String key) {
        return getDefaultSharedPref().getFloat(key, 0f);
    }

    public static void removeKey(String key) {
        SharedPreferences pref = getDefaultSharedPref();
        pref.edit().remove(key).apply();
    }


    /**
     * Every no-argument read and write here goes through this single lookup, so all of them share
     * the one store the SDK owns.
     */
    private static SharedPreferences getDefaultSharedPref() {
        return TimelineSdk.getInstance().getDefaultSharedPref();
    }


    public static String getUserId() {
        return TimelineUtil.getUserId();
    }

    /**
     * Wipes every key in the SDK store at once, including the font size and notification flag kept
     * here, which then fall back to their defaults.
     */
    public static void clearPreferences() {
        SharedPreferences pref = getDefaultSharedPref();
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Opens the preferences file named after the context's package name, in private mode.
     */
    public static SharedPreferences getDefaultSharedPref(Context con) {
        return con.getSharedPreferences(con.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Yields an empty string unless both the config manager and its host alias are present; in
     * that case the social_host entry is cast to String.
     */
    public static String getHostApp() {
        String host = "";
        if(TimelineSdk.getInstance().getConfigManager()!=null && TimelineSdk.getInstance().getConfigManager().getHostAlias()!=null){
            host = (String) TimelineSdk.getInstance().getConfigManager().getHostAlias().get("social_host");
        }
        return host;
    }


    public static int getClassId() {
        return TimelineUtil.getResultCategoryId();
    }

    public static void setClassId(int classId) {

    }

    public static int getBoardId() {

        return 0;
    }

    public static void setBoardId(int boardId) {

    }

    public static void setFontSize(Context con, int size) {
        SharedPreferences pref = getDefaultSharedPref();
        pref.edit().putInt(FONT_SIZE, size).apply();
    }

    public static int getFontSize(Context con) {
        SharedPreferences pref = getDefaultSharedPref();
        // Falls back to 15 when no font size has been saved.
        return pref.getInt(FONT_SIZE, 15);

    }


    public static boolean isDayMode() {
        // Any mode other than MODE_NIGHT_YES counts as day, so follow-system and unspecified modes
        // also report true.
        return (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES);
    }


    public static void performActionOnAppUpdate() {

    }

    public static String getUserImage() {
        return TimelineSdk.getInstance().getUserImage();
    }

    public static void setNotificationEnabled(boolean value){
        setBoolean(NOTIFICATION_FEATURE,value);
    }

    public static boolean isNotificationEnabled(Context con){
        SharedPreferences pref = getDefaultSharedPref(con);
        // Reports enabled when the flag has never been stored.
        return pref.getBoolean(NOTIFICATION_FEATURE, true);
    }

}
