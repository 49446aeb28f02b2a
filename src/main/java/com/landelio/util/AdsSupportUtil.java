package com.landelio.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midanix.NativeUnifiedAdsViewHolder;
import com.midanix.nativead.NativeAdManager;
import com.midanix.nativead.NativeAdsUIUtil;

public class AdsSupportUtil {

    /**
     * Puts a native ad card (layoutRes) into the container when an ad is there; else the
     * container stays hidden (and an ad is asked for).
     */
    public static void loadNativeAds(Activity activity, RelativeLayout container, int layoutRes, boolean isSmall) {
        if (activity == null || container == null) {
            return;
        }
        NativeAdManager manager = NativeAdManager.getInstance();
        if (manager == null || manager.getNativeAd() == null) {
            container.setVisibility(View.GONE);
            if (manager != null) manager.loadNativeAd();
            return;
        }
        View adView = LayoutInflater.from(activity).inflate(layoutRes, container, false);
        container.removeAllViews();
        container.addView(adView);
        NativeUnifiedAdsViewHolder holder = new NativeUnifiedAdsViewHolder(container);
        NativeAdsUIUtil.bindUnifiedNativeAd(activity, holder, isSmall);
        container.setVisibility(holder.isNativeLoaded ? View.VISIBLE : View.GONE);
    }
}
