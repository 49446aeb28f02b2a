/*
 * Every preference accessor opens the private "editorial_preferences" file and reads its key with
 * a fallback: font size 16, locale "en" and an empty key. isDayMode does not use this file; it
 * reads AppCompat's default night mode for the process.
 */
package com.jalvera.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The reader's settings: font size, speech locale and the translation service key.
 */
public class ETPreferences {

    private static final String PREF_NAME = "editorial_preferences";
    private static final String FONT_SIZE = "font_size";
    private static final String LOCATE_NAME = "locate_name";
    private static final String KEY_TRANS = "key_trans";
    public static final int DEFAULT_FONT_SIZE = 16;
    public static final int MIN_FONT_SIZE = 10;
    public static final int MAX_FONT_SIZE = 30;

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getFontSize(Context context) {
        return getPref(context).getInt(FONT_SIZE, DEFAULT_FONT_SIZE);
    }

    public static void setFontSize(Context context, int fontSize) {
        // apply() writes to disk in the background, yet a following getFontSize already returns
        // the new value.
        getPref(context).edit().putInt(FONT_SIZE, fontSize).apply();
    }

    public static String getLocateName(Context context) {
        return getPref(context).getString(LOCATE_NAME, "en");
    }

    /**
     * The key is whatever was stored; none is shipped, so it is empty until set.
     */
    public static String getKeyTrans(Context context) {
        return getPref(context).getString(KEY_TRANS, "");
    }

    public static boolean isDayMode() {
        // Any mode other than MODE_NIGHT_YES, following the system included, counts as day.
        return AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES;
    }
}
