/*
 * Base fragment that waits for native ads to become cached. A subclass calls registerNativeAd with
 * a class whose name is the key for registering this fragment as the ads callback. The first
 * onNativeAdsCache then marks the cache as ready, unregisters the callback and asks the subclass
 * to refresh. onDestroy unregisters the callback if that never happened.
 */
package com.gallanor.fragments;

import androidx.fragment.app.Fragment;

import com.midanix.AdsSDK;
import com.midanix.nativead.NativeAdManager;
import com.midanix.util.AdsCallBack;

/**
 * Note* Make sure that after you're done showing native ad into your screens
 * register AdsCallBack using this activity setAdsCallBack(TAG, this);
 */
public abstract class BaseNativeAdsFragment extends Fragment implements AdsCallBack {

    /**
     * Set once by onNativeAdsCache and never cleared, so the refresh runs at most once per
     * fragment.
     */
    private boolean isNativeAdsCache = false;
    private Class adClass;

    abstract void onAdsCallBackRefresh();

    protected void registerNativeAd(Class activity) {
        // Registration is skipped when the SDK or ad manager instance is missing, or when ads are
        // already cached. In that case adClass stays null and no callback is held.
        if (activity != null && AdsSDK.getInstance() != null && NativeAdManager.getInstance() != null
                && !NativeAdManager.getInstance().isNativeAdCache() && !isNativeAdsCache) {
            adClass = activity;
            AdsSDK.getInstance().setAdsCallBack(adClass.getName(), this);
        }
    }

    @Override
    public void onNativeAdsCache() {
        if (!isNativeAdsCache) {
            isNativeAdsCache = true;
            if (adClass != null && AdsSDK.getInstance() != null) {
                AdsSDK.getInstance().removeAdsCallBack(adClass.getName());
            }
            // The subclass hook runs after the callback has been removed, so it cannot be
            // triggered again by the SDK.
            onAdsCallBackRefresh();
        }
    }

    @Override
    public void onDestroy() {
        if (!isNativeAdsCache && adClass != null && AdsSDK.getInstance() != null) {
            AdsSDK.getInstance().removeAdsCallBack(adClass.getName());
        }
        super.onDestroy();
    }
}
