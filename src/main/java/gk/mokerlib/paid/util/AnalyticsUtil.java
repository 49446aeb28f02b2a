/*
 * Logs one Firebase Analytics event named "package", with the package id and name as string
 * parameters, each time setCategoryEvent is called.
 */
package gk.mokerlib.paid.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports which packages users open.
 */
public class AnalyticsUtil {

    private final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsUtil(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Neither value is checked; a null id or name goes into the bundle as given.
     */
    public void setCategoryEvent(String id, String name) {
        Bundle params = new Bundle();
        params.putString("package_id", id);
        params.putString("package_name", name);
        firebaseAnalytics.logEvent("package", params);
    }
}
