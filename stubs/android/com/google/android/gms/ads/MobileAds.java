// Stand-in for Google Mobile Ads MobileAds (play-services-ads): no ad is ever served; every load fails with "No fill." on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
