/*
 * Back press goes to the parent ads activity's handling only when SecurityUtils reports ads
 * enabled; otherwise finish() closes the screen at once.
 */
package indian.education.system.ui.activity.ads;

import com.midanix.AdsAppCompactActivity;

import indian.education.system.utils.SecurityUtils;

public class FullPageAdAlwaysActivity extends AdsAppCompactActivity {    public void onBackPressed() {
        if (SecurityUtils.isAdsEnable()) {
            super.onBackPressed();
        } else {
            finish();
        }    }
}
