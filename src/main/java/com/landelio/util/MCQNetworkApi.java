package com.landelio.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.landelio.MCQSdk;
import com.login.LoginSdk;

/**
 * Login state and banners for the SDK's screens.
 */
public class MCQNetworkApi {

    /**
     * True when the app offers login and the login SDK holds a user id (the id results and
     * ranks are kept under).
     */
    public static boolean isValidLoginDetails() {
        return !MCQSdk.getInstance().isDisableLoginSupport() && LoginSdk.getInstance() != null
                && !TextUtils.isEmpty(LoginSdk.getInstance().getUserId());
    }

    public static void setSmartBannerAdsOnView(RelativeLayout view, Activity activity, String source) {
        if (MCQSdk.getInstance().getAdsSDK() != null) {
            MCQSdk.getInstance().getAdsSDK().setAdoptiveBannerAdsOnView(view, activity, source);
        } else if (view != null) {
            view.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * The banner of a screen opened from another screen of the SDK.
     */
    public static void setSmartBannerAdsOnViewForChild(RelativeLayout view, Activity activity, String source) {
        setSmartBannerAdsOnView(view, activity, source);
    }
}
