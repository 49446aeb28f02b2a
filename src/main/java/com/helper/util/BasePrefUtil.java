/*
 * Stores and reads strings in one private preference file named after the app package plus
 * ".helper". A missing key reads as the empty default, and writes are applied asynchronously.
 */
package com.helper.util;

import android.content.Context;
import android.content.SharedPreferences;

public class BasePrefUtil {

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(context.getPackageName() + ".helper", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getPref(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }
}
