package com.midanix.nativead;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.midanix.AdsSDK;
import com.midanix.NativeUnifiedAdsViewHolder;

/**
 * Draws the cached native ad into a holder's NativeAdView, filling the asset views by the tags the
 * holder registers. Without an ad the holder's view is hidden, isNativeLoaded stays false and a
 * load is started.
 */
public class NativeAdsUIUtil {

    public static void bindUnifiedNativeAd(Activity activity, NativeUnifiedAdsViewHolder holder, boolean isSmall) {
        bindUnifiedNativeAd(activity, holder, isSmall, true);
    }

    /**
     * @param isSmall         small ads show no media view
     * @param isVideoViewShow false hides the media view as well
     */
    public static void bindUnifiedNativeAd(Activity activity, NativeUnifiedAdsViewHolder holder, boolean isSmall, boolean isVideoViewShow) {
        if (activity == null || holder == null) {
            return;
        }
        NativeAdManager manager = NativeAdManager.getInstance();
        NativeAd nativeAd = manager != null ? manager.getNativeAd() : null;
        NativeAdView adView = holder.unifiedNativeAdView;
        if (nativeAd == null || adView == null || !AdsSDK.isAdsEnable(activity)) {
            holder.isNativeLoaded = false;
            holder.parent.setVisibility(View.GONE);
            if (manager != null) {
                manager.loadNativeAd();
            }
            return;
        }
        View headlineView = holder.parent.findViewWithTag("ad_headline");
        if (headlineView instanceof TextView) {
            ((TextView) headlineView).setText(nativeAd.getHeadline());
        }
        View callToActionView = holder.parent.findViewWithTag("ad_call_to_action");
        if (callToActionView != null) {
            if (nativeAd.getCallToAction() == null) {
                callToActionView.setVisibility(View.INVISIBLE);
            } else {
                callToActionView.setVisibility(View.VISIBLE);
                if (callToActionView instanceof TextView) {
                    ((TextView) callToActionView).setText(nativeAd.getCallToAction());
                }
            }
        }
        View mediaView = holder.parent.findViewWithTag("ad_media");
        if (mediaView != null) {
            mediaView.setVisibility(isSmall || !isVideoViewShow ? View.GONE : View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        holder.isNativeLoaded = true;
        holder.parent.setVisibility(View.VISIBLE);
    }
}
