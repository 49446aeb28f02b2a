/*
 * Process-wide holder of one cached AdMob native ad. init replaces the instance, and loadNativeAd
 * fills the cache. When an ad arrives, every AdsCallBack registered on AdsSDK is told through
 * dispatchNativeAdsCache, so waiting views can bind it. The cached ad is handed to every caller of
 * getNativeAd and is never cleared by this class, so once an ad is loaded no further load starts.
 */
package com.midanix.nativead;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.midanix.AdsSDK;

/**
 * Loads one native ad and keeps it cached for every view that binds it. When an ad arrives, the
 * callbacks registered on AdsSDK are told.
 */
public class NativeAdManager {
    private static NativeAdManager instance;

    private final Context context;
    private final String adUnitId;
    private NativeAd nativeAd;
    private boolean isLoading = false;
    private int requestRetry = 0;

    private NativeAdManager(Context context, String adUnitId) {
        this.context = context.getApplicationContext();
        this.adUnitId = adUnitId;
    }

    public static void init(Context context, String adUnitId) {
        // Each call builds a new instance, dropping the previous cached ad and retry count.
        instance = new NativeAdManager(context, adUnitId);
    }

    public static NativeAdManager getInstance() {
        return instance;
    }

    public boolean isNativeAdCache() {
        return nativeAd != null;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void loadNativeAd() {
        if (nativeAd != null || isLoading || !AdsSDK.isAdsEnable(context)) {
            return;
        }
        isLoading = true;
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd ad) {
                        isLoading = false;
                        requestRetry = 0;
                        nativeAd = ad;
                        if (AdsSDK.getInstance() != null) {
                            // AdsSDK walks a copy of its callback map, so callbacks may unregister
                            // themselves from inside this call.
                            AdsSDK.getInstance().dispatchNativeAdsCache();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        isLoading = false;
                        // At most three retries follow the first failure; the counter goes back to
                        // zero only when an ad loads.
                        if (AdsSDK.getInstance() != null && requestRetry < AdsSDK.getInstance().getADS_REQUEST_RETRY_LIMIT()) {
                            requestRetry++;
                            loadNativeAd();
                        }
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
