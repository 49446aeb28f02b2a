package com.jalvera.activity;

import com.midanix.PageAdsAppCompactActivity;

/**
 * Base of the editorial category screens: the page-counted interstitial on leaving.
 */
public class BasePageAdsAppCompactActivity extends PageAdsAppCompactActivity {
}
