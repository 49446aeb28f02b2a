/*
 * Every accessor reads or writes one private SharedPreferences file. Writes use apply, so they
 * reach disk in the background, while reads see the new value at once.
 */
package gk.mokerlib.paid.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The paid SDK's own preferences. "paid_lang_eng" (the question language) defaults to English.
 */
public class SharedPrefUtil {

    private static final String PREF_NAME = "mocker_paid_pref";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // The default is true only for the key "paid_lang_eng"; every other missing boolean reads
        // as false.
        return getPref(context).getBoolean(key, "paid_lang_eng".equals(key));
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPref(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing int reads as 0.
        return getPref(context).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        getPref(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing string reads as an empty string, never null.
        return getPref(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }
}
