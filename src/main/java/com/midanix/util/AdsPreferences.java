package com.midanix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores whether ads may be shown (off for subscribed users). Ads are on until set otherwise.
 */
public class AdsPreferences {
    private static final String PREF_NAME = "midanix_ads";
    private static final String KEY_ADS_ENABLED = "is_ads_enabled";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isAdsEnabled(Context context) {
        return context != null && getPref(context).getBoolean(KEY_ADS_ENABLED, true);
    }

    public static void setAdsEnabled(Context context, boolean isEnabled) {
        if (context != null) {
            getPref(context).edit().putBoolean(KEY_ADS_ENABLED, isEnabled).apply();
        }
    }
}
