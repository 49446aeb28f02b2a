/*
 * isDayMode treats every default mode except MODE_NIGHT_YES as day, follow-system included, and
 * setNightMode sets only the forced yes or no mode.
 */
package com.helper.util;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * App-wide day/night choice, held by AppCompatDelegate for the running process.
 */
public class DayNightPreference {

    public static boolean isDayMode() {
        return AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES;
    }

    public static void setNightMode(Context context, boolean isNightMode) {
        AppCompatDelegate.setDefaultNightMode(isNightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
