package com.midanix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.midanix.nativead.NativeAdManager;
import com.midanix.util.AdsCallBack;
import com.midanix.util.AdsPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry point of the ads wrapper over AdMob: banner, interstitial, native and app-open ads.
 * Every load that fails leaves the ad absent, and callers go on without it.
 */
public class AdsSDK {
    private static final String TAG = "AdsSDK";
    // The maker's ad unit ids are not in the sources; AdMob's published sample ids stand in.
    private static final String BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String NATIVE_ID = "ca-app-pub-3940256099942544/2247696110";
    private static final String APP_OPEN_ID = "ca-app-pub-3940256099942544/9257395921";
    private static final int ADS_REQUEST_RETRY_LIMIT = 3;

    private static AdsSDK adsSDK;

    private final boolean isDebug;
    private final AdsInterstitial adsInterstitial;
    private final Map<String, AdsCallBack> adsCallBacks = new LinkedHashMap<>();
    private int pageCountShowAds = 1;
    private int pageCount = 0;

    public AdsSDK(Application application, boolean isDebug, String packageName) {
        this.isDebug = isDebug;
        adsSDK = this;
        log("init " + packageName);
        MobileAds.initialize(application);
        adsInterstitial = new AdsInterstitial(application, INTERSTITIAL_ID);
        NativeAdManager.init(application, NATIVE_ID);
        new AppOpenManager(application, APP_OPEN_ID);
        if (isAdsEnable(application)) {
            adsInterstitial.loadInterstitial();
            NativeAdManager.getInstance().loadNativeAd();
        }
    }

    public static AdsSDK getInstance() {
        return adsSDK;
    }

    public static void setAdsEnable(Context context, boolean isEnable) {
        AdsPreferences.setAdsEnabled(context, isEnable);
    }

    public static boolean isAdsEnable(Context context) {
        return AdsPreferences.isAdsEnabled(context);
    }

    public int getADS_REQUEST_RETRY_LIMIT() {
        return ADS_REQUEST_RETRY_LIMIT;
    }

    public AdsInterstitial getAdsInterstitial() {
        return adsInterstitial;
    }

    /**
     * An interstitial is offered once every this many pages.
     */
    public void setPageCountShowAds(int pageCountShowAds) {
        this.pageCountShowAds = pageCountShowAds;
    }

    /**
     * Sets the pages counted so far; a value at the threshold lets the next page show an ad.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Counts one page and tells whether the threshold is reached.
     */
    boolean addPageCount() {
        pageCount++;
        return pageCount >= pageCountShowAds;
    }

    void resetPageCount() {
        pageCount = 0;
    }

    public void setAdsCallBack(String key, AdsCallBack callBack) {
        adsCallBacks.put(key, callBack);
    }

    public void removeAdsCallBack(String key) {
        adsCallBacks.remove(key);
    }

    /**
     * Callbacks usually remove themselves when called, so a copy is walked.
     */
    public void dispatchNativeAdsCache() {
        for (AdsCallBack callBack : new ArrayList<>(adsCallBacks.values())) {
            if (callBack != null) {
                callBack.onNativeAdsCache();
            }
        }
    }

    public void setAdoptiveBannerAdsOnView(ViewGroup container, Activity activity) {
        setAdoptiveBannerAdsOnView(container, activity, TAG);
    }

    /**
     * Loads an anchored adaptive banner as wide as the screen into the container. The container
     * stays hidden unless a banner loads.
     */
    public void setAdoptiveBannerAdsOnView(ViewGroup container, Activity activity, String source) {
        if (container == null) {
            return;
        }
        if (activity == null || !isAdsEnable(activity)) {
            container.setVisibility(View.GONE);
            return;
        }
        log("banner request from " + source);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(BANNER_ID);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                log("banner failed: " + loadAdError.getMessage());
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        });
        container.removeAllViews();
        container.setVisibility(View.GONE);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void log(String message) {
        if (isDebug) {
            Log.d(TAG, message);
        }
    }
}
