/*
 * Back press runs PageAdsAppCompactActivity's own back handling only while SecurityUtils reports
 * ads enabled; otherwise finish() ends the activity directly.
 */
package indian.education.system.ui.activity.ads;

import com.midanix.PageAdsAppCompactActivity;

import indian.education.system.utils.SecurityUtils;

public class FullPageAdWithCountActivity extends PageAdsAppCompactActivity {
    public void onBackPressed() {
        if (SecurityUtils.isAdsEnable()) {
            super.onBackPressed();
        } else {
            finish();
        }

    }
}
