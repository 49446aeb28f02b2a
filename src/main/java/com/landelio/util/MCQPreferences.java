/*
 * Reads and writes the SDK's values in one private SharedPreferences file named after the app's
 * package. Each call fetches the file again through the context, so callers share state only
 * through its keys.
 */
package com.landelio.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The MCQ SDK's settings.
 */
public class MCQPreferences {

    private static SharedPreferences getPref(Context context) {
        // For package "a.b", the file is "a.b.mcq_sdk".
        return context.getSharedPreferences(context.getPackageName() + ".mcq_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as the empty string, not null.
        return getPref(context).getString(key, "");
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply writes in the background; a read right after already sees the new value.
        getPref(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The practice level reached in a category, 1 until one is set.
     */
    public static int getPlayLevel(Context context, int catId) {
        // One key per category, for example catId 7 reads "play_level_7".
        // MCQUtil.getTimeForPlayLevel maps the level to minutes.
        return getPref(context).getInt("play_level_" + catId, 1);
    }
}
