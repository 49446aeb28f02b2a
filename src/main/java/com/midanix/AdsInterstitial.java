/*
 * Holds at most one loaded AdMob interstitial and refills the slot. loadInterstitial starts a load
 * only when no ad is held, none is in flight and ads are enabled, and it retries failures up to
 * the AdsSDK limit. showInterstitial hands the held ad out once, clears the slot, and starts the
 * next load when the ad is dismissed or fails to show, or right away when nothing is shown. For
 * counted pages the page counter shared with AdsSDK decides whether a call may show at all.
 */
package com.midanix;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps one loaded interstitial. Showing it reports onAdClose when dismissed; when there is no ad
 * to show, onAdRequestFail is reported at once so the caller goes on.
 */
public class AdsInterstitial {
    private final Context context;
    private final String adUnitId;
    private InterstitialAd interstitialAd;
    private boolean isLoading = false;
    private int requestRetry = 0;

    public AdsInterstitial(Context context, String adUnitId) {
        // Keeps the application context, so the long-lived object does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.adUnitId = adUnitId;
    }

    public boolean isInterstitialAd() {
        return interstitialAd != null;
    }

    void loadInterstitial() {
        // A second call while a load runs, or while an ad is held, does nothing.
        if (interstitialAd != null || isLoading || !AdsSDK.isAdsEnable(context)) {
            return;
        }
        isLoading = true;
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                isLoading = false;
                requestRetry = 0;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                isLoading = false;
                interstitialAd = null;
                // With the limit of 3, a failing unit is tried at most four times in a row;
                // requestRetry goes back to zero only on success, so once it is spent, later loads
                // make one attempt each until one succeeds.
                if (AdsSDK.getInstance() != null && requestRetry < AdsSDK.getInstance().getADS_REQUEST_RETRY_LIMIT()) {
                    requestRetry++;
                    loadInterstitial();
                }
            }
        });
    }

    /**
     * @param isCheckPageCount true counts this page and shows the ad only when the page threshold
     *                         of AdsSDK is reached; false shows it whenever one is loaded.
     */
    public void showInterstitial(Activity activity, boolean isCheckPageCount, final OnFullScreenAdsCallback callback) {
        AdsSDK adsSDK = AdsSDK.getInstance();
        // The counter is advanced only for counted pages. With a threshold of 3, the first two
        // counted calls report a fail, and the third shows the ad if one is held and then resets
        // the count; if no ad is held, the count stays at the threshold, so the next counted call
        // may show.
        boolean isPageReached = !isCheckPageCount || (adsSDK != null && adsSDK.addPageCount());
        if (activity == null || interstitialAd == null || !AdsSDK.isAdsEnable(activity) || !isPageReached) {
            if (callback != null) {
                callback.onAdRequestFail();
            }
            // Returns at once when an ad is already held, so this only refills an empty slot.
            loadInterstitial();
            return;
        }
        if (adsSDK != null) {
            adsSDK.resetPageCount();
        }
        InterstitialAd ad = interstitialAd;
        // Clearing the slot before show stops a second caller from showing the same single-use ad.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (callback != null) {
                    callback.onAdClose();
                }
                loadInterstitial();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                if (callback != null) {
                    callback.onAdRequestFail();
                }
                loadInterstitial();
            }
        });
        ad.show(activity);
    }

    public interface OnFullScreenAdsCallback {
        void onAdClose();

        void onAdRequestFail();
    }
}
