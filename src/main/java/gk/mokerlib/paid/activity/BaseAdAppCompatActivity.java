package gk.mokerlib.paid.activity;

import com.midanix.PageAdsAppCompactActivity;

/**
 * Base of the paid SDK's screens: leaving a screen may show an interstitial, once every few pages.
 */
public class BaseAdAppCompatActivity extends PageAdsAppCompactActivity {
}
