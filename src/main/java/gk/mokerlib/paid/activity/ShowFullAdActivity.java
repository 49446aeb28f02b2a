package gk.mokerlib.paid.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.midanix.AdsInterstitial;
import com.midanix.AdsSDK;

/**
 * Shows a loaded interstitial over the screen below and closes when it is dismissed, or at once
 * when no ad is loaded.
 */
public class ShowFullAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsSDK adsSDK = AdsSDK.getInstance();
        if (adsSDK != null && adsSDK.getAdsInterstitial() != null && adsSDK.getAdsInterstitial().isInterstitialAd()) {
            adsSDK.getAdsInterstitial().showInterstitial(this, false, new AdsInterstitial.OnFullScreenAdsCallback() {
                @Override
                public void onAdClose() {
                    finish();
                }

                @Override
                public void onAdRequestFail() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }
}
