package com.midanix.util;

/**
 * Told when a native ad has been loaded into the cache, so waiting views can bind it.
 */
public interface AdsCallBack {
    void onNativeAdsCache();
}
