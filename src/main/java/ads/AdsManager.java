package ads;

import android.app.Activity;

import com.midanix.AdsSDK;

import appconfig.AppConfig;

/**
 * The ads wrapper for library screens: the one the app built, or one built on first need.
 */
public class AdsManager {
    private static AdsManager instance;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public AdsSDK getAdsSDK() {
        return AdsSDK.getInstance();
    }

    public void init(Activity activity) {
        if (AdsSDK.getInstance() == null) {
            new AdsSDK(activity.getApplication(), AppConfig.getInstance().isEnableDebugMode(), activity.getPackageName());
        }
    }
}
