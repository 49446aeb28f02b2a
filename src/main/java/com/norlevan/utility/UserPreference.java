/*
 * Stores rating-prompt state and usage dates in a SharedPreferences file named after the given
 * package name. Boolean flags record the first-install check, a negative-button press, show-once
 * and rating submission, and the dates are strings from DateUtil.getDateStamp. The date getters
 * write the current stamp the first time they find nothing stored, so that first read fixes the
 * value until reInitializeInstallationDate or updateLastUsageDate overwrites it. Reads fall back
 * to false or "" when context is null.
 */
package com.norlevan.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class UserPreference {
    private static final String KEY_FIRST_INSTALL_CHECK = "first_install_check";
    private static final String KEY_INSTALLATION_DATE = "init_date";
    private static final String KEY_LAST_USAGE_DATE = "last_date";
    private static final String KEY_NEGATIVE_BUTTON_PRESSED = "negative_button_pressed";
    private static final String KEY_RATING_SHOW_ONCE = "rating_show_once";
    private static final String KEY_RATING_SUBMITTED = "rate_done";
    private final Context context;
    /**
     * The package name with its dots removed, for example "a.b.c" becomes "abc".
     */
    private final String packageName;
    private final SharedPreferences sharedPreferences;

    public UserPreference(Context c, String mPackageName) {
        this.context = c;
        packageName = mPackageName.replaceAll("\\.", "");
        // The file uses the unmodified name, so instances created with the same package name read
        // and write the same values.
        sharedPreferences = c.getSharedPreferences(mPackageName, Context.MODE_PRIVATE);
    }

    private String getKey(String key) {
        // Identity mapping: every key passes through here, sometimes twice, without change.
        return key;
    }

    private Boolean loadPrefBoolean(String _key) {
        return loadPrefBoolean(_key, false);
    }

    /**
     * Returns false when context is null, whatever defaultVal is.
     */
    private Boolean loadPrefBoolean(String _key,boolean defaultVal) {
        if (context != null)
            return sharedPreferences.getBoolean(getKey(_key), defaultVal);
        return false;
    }

    private String loadPrefString(String _key) {
        if (context != null)
            return sharedPreferences.getString(getKey(_key), "");
        return "";
    }

    private void savePrefBoolean(String _key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The editor is obtained before the context check, and apply writes asynchronously.
        if (context != null) {
            editor.putBoolean(getKey(_key), value);
            editor.apply();
        }
    }

    private void savePrefString(String _key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null value is ignored, so this method cannot clear a key.
        if (context != null && value != null) {
            editor.putString(getKey(_key), value);
            editor.apply();
        }
    }

    public String getCurrentDate() {
        return DateUtil.getDateStamp();
    }

    public String getInstallationDate() {
        // A missing key reads as "", so the current stamp is saved and returned, and later calls
        // return that same stored value.
        String initDate = loadPrefString(KEY_INSTALLATION_DATE);
        if (TextUtils.isEmpty(initDate)) {
            initDate = DateUtil.getDateStamp();
            savePrefString(KEY_INSTALLATION_DATE, initDate);
        }
        return initDate;
    }

    public String getLastUsageDate() {
        String lastDate = loadPrefString(KEY_LAST_USAGE_DATE);
        if (TextUtils.isEmpty(lastDate)) {
            lastDate = DateUtil.getDateStamp();
            savePrefString(KEY_LAST_USAGE_DATE, lastDate);
        }
        return lastDate;
    }

    public Boolean isFirstInstallCheck() {
        // Defaults to true, so the check counts as pending until setFirstInstallCheck(false) is
        // saved.
        return loadPrefBoolean(getKey(KEY_FIRST_INSTALL_CHECK), true);
    }

    public Boolean isRatingNegativeButtonPressedAndNotShow() {
        return loadPrefBoolean(getKey(KEY_NEGATIVE_BUTTON_PRESSED));
    }

    public Boolean isRatingShowOnlyOnce() {
        return loadPrefBoolean(getKey(KEY_RATING_SHOW_ONCE));
    }

    public Boolean isRatingSubmitted() {
        return loadPrefBoolean(getKey(KEY_RATING_SUBMITTED));
    }

    /**
     * Uses commit rather than apply, so the flag is written synchronously before the method
     * returns.
     */
    public void ratingSubmitted() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (context != null) {
            editor.putBoolean(getKey(KEY_RATING_SUBMITTED), true);
            editor.commit();
        }
    }

    public void reInitializeInstallationDate() {
        // Overwrites unconditionally, unlike getInstallationDate, moving the stored date to the
        // current stamp.
        savePrefString(KEY_INSTALLATION_DATE, DateUtil.getDateStamp());
    }

    public void setFirstInstallCheck(boolean isFirstCheck) {
        savePrefBoolean(getKey(KEY_FIRST_INSTALL_CHECK), isFirstCheck);
    }

    public void setRatingNegativeButtonPressedAndNotShow(boolean isPressed) {
        savePrefBoolean(getKey(KEY_NEGATIVE_BUTTON_PRESSED), isPressed);
    }

    public void setRatingShowOnlyOnce(boolean isShowOnlyOnce) {
        savePrefBoolean(getKey(KEY_RATING_SHOW_ONCE), isShowOnlyOnce);
    }

    public void updateLastUsageDate() {
        savePrefString(KEY_LAST_USAGE_DATE, DateUtil.getDateStamp());
    }

}
