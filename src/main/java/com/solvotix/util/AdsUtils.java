/*
 * Shows banner and native ads through the ads SDK. A native ad is bound into a freshly inflated
 * layout inside the caller's container after a one-second delay, and only when the SDK exists, ads
 * are enabled for the activity and a native ad is cached. If binding does not finish loading, a
 * callback keyed by the activity rebinds the same holder once the SDK calls back.
 */
package com.solvotix.util;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midanix.AdsSDK;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.NativeUnifiedAdsViewHolder;
import com.midanix.nativead.NativeAdManager;
import com.midanix.nativead.NativeAdsUIUtil;

/**
 * This class provide support of Ads to the Application.
 */
public class AdsUtils {
    //return native view holder for the inflated layout
    private static NativeUnifiedAdsViewHolder getNative(RelativeLayout nativeContainer, int nativeLayout) {
        // Inflating with no parent means layout params declared on the layout's root view are not
        // applied.
        View adView = LayoutInflater.from(nativeContainer.getContext()).inflate(nativeLayout, null, false);
        // Clearing first leaves the new ad view as the container's only child, even when this runs
        // more than once.
        nativeContainer.removeAllViews();
        nativeContainer.addView(adView);
        // The holder wraps the container rather than adView, so it finds the ad's views through
        // the container's children.
        return new NativeUnifiedAdsFullViewHolder(nativeContainer);
    }

     /**
      * Does nothing when the SDK has no instance.
      */
     public static void loadBannerAds(Activity context, RelativeLayout rl_adView) {
        if (AdsSDK.getInstance() != null) {
            AdsSDK.getInstance().setAdoptiveBannerAdsOnView(rl_adView, context);
        }
    }

    //show native ads
    public static void loadNativeAd(Activity activity, final RelativeLayout nativeContainer, final boolean isDayMode, final int nativeResId) {
        if (AdsSDK.getInstance() != null && AdsSDK.isAdsEnable(activity)) {
            if (NativeAdManager.getInstance() != null && NativeAdManager.getInstance().isNativeAdCache()) {

                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, normally the UI thread.
                new Handler().postDelayed(() -> {
                    final NativeUnifiedAdsViewHolder nativeUnifiedAdsViewHolder = getNative(nativeContainer, nativeResId);
                    NativeAdsUIUtil.bindUnifiedNativeAd(activity, nativeUnifiedAdsViewHolder, isDayMode);

                    // isNativeLoaded is read right after binding; when it is false, the SDK
                    // callback below binds again later.
                    if (!nativeUnifiedAdsViewHolder.isNativeLoaded && AdsSDK.getInstance() != null) {
                        // The activity's hash code is the key, so the same key is used to remove
                        // the callback from inside it.
                        final String callbackKey = activity.hashCode() + "";
                        AdsSDK.getInstance().setAdsCallBack(callbackKey, () -> {
                            // Removes itself before rebinding, so one registration leads to one
                            // rebind.
                            if (AdsSDK.getInstance() != null) AdsSDK.getInstance().removeAdsCallBack(callbackKey);
                            NativeAdsUIUtil.bindUnifiedNativeAd(activity, nativeUnifiedAdsViewHolder, isDayMode);
                        });
                    }

                }, 1000);
            }
        }
    }

}
