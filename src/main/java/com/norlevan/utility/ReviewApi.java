/*
 * Runs the Play In-App Review flow for an Activity: requestReviewFlow fetches a ReviewInfo, and on
 * success launchReviewFlow starts the review with it while an analytics event is recorded. Each
 * outcome is logged through Utility.log and, when a callback is given, also passed to it as a
 * message. The Play review API does not report whether the user actually left a review, so success
 * here only means the flow completed.
 */
package com.norlevan.utility;

import android.app.Activity;
import android.text.TextUtils;

import com.norlevan.analytics.AppFeatureAnalytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class ReviewApi {
    /**
     * Obtained once in the constructor; it is null-checked before use.
     */
    private final AppFeatureAnalytics analyticsUtil;
    private final Activity activity;
    private final ReviewManager manager;

    public ReviewApi(final Activity activity) {
        this.activity = activity;
        manager = ReviewManagerFactory.create(activity);
        analyticsUtil = AppFeatureAnalytics.getInstance(activity);
    }


    private void logWarning(ReviewAPIStatus callback, String msg) {
        // Empty messages are dropped; every call here passes a non-empty fixed prefix, so each
        // outcome reaches the log.
        if (TextUtils.isEmpty(msg)) return;
        Utility.log(msg);
        if (callback != null) {
            callback.onComplete(msg);
        }
    }

    public void requestReviewFlowAPI() {
        requestReviewFlowAPI(null);
    }

    /**
     * callback may be null; the no-argument overload passes null, so only logging happens.
     */
    public void requestReviewFlowAPI(ReviewAPIStatus callback) {
        if (manager != null) {
            manager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(Task<ReviewInfo> task) {
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();
                        // The activity stored by the constructor hosts the review UI, using the
                        // ReviewInfo just obtained.
                        Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                        flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                logWarning(callback, "In-app review launchReviewFlow onSuccess finished");
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                logWarning(callback, "In-app review launchReviewFlow onFailure, reason=" + e.getMessage());
                            }
                        });
                        // The analytics event is sent when the launch is requested, before its
                        // success or failure listener fires.
                        if (analyticsUtil != null) {
                            analyticsUtil.onLaunchInAppReview("true");
                        }
                    } else if (task.isCanceled()) {
                        String errorMsg = String.valueOf(task.getException());
                        logWarning(callback, "In-app review requestReviewFlow task.isSuccessful() request failed, reason=" + errorMsg);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    logWarning(callback, "In-App requestReviewFlow onFailure, reason=" + e.getMessage());
                }
            });
        }
    }

    /**
     * Receives each outcome message passed on by logWarning.
     */
    private interface ReviewAPIStatus {
        void onComplete(String status);
    }
}
