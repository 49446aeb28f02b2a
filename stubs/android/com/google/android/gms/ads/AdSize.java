// Stand-in for Google Mobile Ads AdSize (play-services-ads).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    public AdSize(int width, int height) {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Height fixed here; the library's varies by device.
        return new AdSize(width, 50);
    }
}
