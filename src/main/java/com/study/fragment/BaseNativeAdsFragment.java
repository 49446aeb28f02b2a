/*
 * Fragment base class that reacts once to the ad SDK reporting cached native ads. A subclass
 * registers itself under a class name. The first onNativeAdsCache call removes that registration
 * and calls onAdsCallBackRefresh. Registration is skipped when native ads are already cached.
 * onDestroy removes the registration if that refresh never happened.
 */
package com.study.fragment;

import androidx.fragment.app.Fragment;

import com.midanix.AdsSDK;
import com.midanix.nativead.NativeAdManager;
import com.midanix.util.AdsCallBack;

public abstract class BaseNativeAdsFragment extends Fragment implements AdsCallBack {

    /**
     * Set on the first cache notice. After that, later notices, new registrations and the removal
     * in onDestroy are all skipped.
     */
    private boolean isNativeAdsCache = false;
    private Class aClass;

    abstract void onAdsCallBackRefresh();

    @Override
    public void onNativeAdsCache() {
        if (!isNativeAdsCache) {
            isNativeAdsCache = true;
            if (aClass != null && AdsSDK.getInstance()!= null) {
                AdsSDK.getInstance().removeAdsCallBack(aClass.getName());
            }
            onAdsCallBackRefresh();
        }
    }

    protected void registerNativeAd(Class aClass) {
        if (aClass != null && AdsSDK.getInstance() != null && NativeAdManager.getInstance() != null && !NativeAdManager.getInstance().isNativeAdCache() && !isNativeAdsCache) {
            this.aClass = aClass;
            AdsSDK.getInstance().setAdsCallBack(aClass.getName(), this);
        }
    }

    @Override
    public void onDestroy() {
        if (!isNativeAdsCache && aClass != null && AdsSDK.getInstance() != null) {
            AdsSDK.getInstance().removeAdsCallBack(aClass.getName());
        }
        super.onDestroy();
    }
}
