package com.midanix;

/**
 * Like AdsAppCompactActivity, but leaving the screen shows the interstitial only once every
 * AdsSDK page-count pages.
 */
public class PageAdsAppCompactActivity extends AdsAppCompactActivity {

    @Override
    protected boolean isCheckPageCount() {
        return true;
    }
}
