package com.midanix;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a loaded interstitial each time the user leaves the screen with back; the screen closes
 * when the ad is dismissed, or at once when there is no ad.
 */
public class AdsAppCompactActivity extends AppCompatActivity {

    protected boolean isCheckPageCount() {
        return false;
    }

    @Override
    public void onBackPressed() {
        AdsSDK adsSDK = AdsSDK.getInstance();
        if (adsSDK != null && adsSDK.getAdsInterstitial() != null && adsSDK.getAdsInterstitial().isInterstitialAd()) {
            adsSDK.getAdsInterstitial().showInterstitial(this, isCheckPageCount(), new AdsInterstitial.OnFullScreenAdsCallback() {
                @Override
                public void onAdClose() {
                    AdsAppCompactActivity.super.onBackPressed();
                }

                @Override
                public void onAdRequestFail() {
                    AdsAppCompactActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
