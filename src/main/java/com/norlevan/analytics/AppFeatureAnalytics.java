/*
 * Lazily created singleton that logs the in_app_review_launch event to Firebase Analytics, with
 * the given text as its status parameter.
 */
package com.norlevan.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the app feature events to Firebase Analytics.
 */
public class AppFeatureAnalytics {
    private static AppFeatureAnalytics instance;
    private final FirebaseAnalytics firebaseAnalytics;

    private AppFeatureAnalytics(Context context) {
        // Uses the application context, so the static instance holds no activity.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    public static AppFeatureAnalytics getInstance(Context context) {
        // A null context before the first creation leaves the result null, so callers must check
        // it.
        if (instance == null && context != null) {
            instance = new AppFeatureAnalytics(context);
        }
        return instance;
    }

    public void onLaunchInAppReview(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        firebaseAnalytics.logEvent("in_app_review_launch", bundle);
    }
}
