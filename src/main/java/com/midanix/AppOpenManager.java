/*
 * Shows an AdMob app-open ad each time the app process comes to the foreground, and keeps at most
 * one loaded ad cached between showings. The constructor registers the instance for per-activity
 * callbacks, which track the activity an ad would be shown on. It also registers for process
 * lifecycle events, and their onStart calls showAdIfAvailable. fetchAd loads an ad into
 * appOpenAdCache and stamps loadTime, and a cached ad counts as usable only for four hours after
 * that. Each dismissal or show failure clears the cache and starts a new load, so after a
 * successful load an ad is normally waiting for the next foreground.
 */
package com.midanix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private static final String LOG_TAG = "AppOpenManager";

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final Application myApplication;
    private AppOpenAd appOpenAdCache = null;

    private String AD_UNIT_ID;
    /**
     * Static, so the flag is shared by every instance; it blocks a second show while one ad is on
     * screen.
     */
    private static boolean isShowingAd = false;
    /**
     * Set when an activity starts or resumes and cleared when one is destroyed, so it may be null
     * when the process onStart fires.
     */
    private Activity currentActivity;
    private long loadTime = 0;
    /**
     * Consecutive failed loads, reset to zero on success and compared against the AdsSDK retry
     * limit.
     */
    private int requestRetry = 0;

    public AppOpenManager(Application myApplication, String admobAdsID) {
        this.myApplication = myApplication;
        AD_UNIT_ID = admobAdsID;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // Process lifecycle events come once for the whole app rather than per activity, which is
        // what lets onStart stand for a return to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Log.d(LOG_TAG, "init");
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void fetchAd() {
        // Skips the load when a fresh ad is already cached, so repeated calls don't replace it.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Retries at once, with no delay, while the count is under the limit; with a limit
                // of 3, a first failure plus three retries makes four load attempts before giving
                // up. With no AdsSDK instance, no retry is made.
                if (AdsSDK.getInstance() != null && requestRetry < AdsSDK.getInstance().getADS_REQUEST_RETRY_LIMIT()) {
                    requestRetry++;
                    fetchAd();
                }
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                appOpenAdCache = appOpenAd;
                // Epoch milliseconds; isAdAvailable measures the four-hour age from this value.
                loadTime = (new Date()).getTime();
                requestRetry = 0;
            }
        };

        AdRequest request = getAdRequest();

        AppOpenAd.load(
                myApplication, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAdCache != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Example: an ad loaded 3 h 59 min ago gives 14,340,000 ms, below the 14,400,000 for four
     * hours, so true; at exactly four hours it is false. With loadTime still 0 the difference is
     * huge and the result is false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only when the one currently held is.
        currentActivity = null;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // show the ad when come into foreground.
        if (currentActivity != null && !AdsSDK.isAdsEnable(currentActivity)) return;
        Log.d(LOG_TAG, "LifecycleObserver onStart");

        // A launch into a splash screen that carries intent data or extras gets no ad.
        if(!isAppOpenFromNotificationOrLink()){
            showAdIfAvailable();
        }
    }

    // true when a splash activity was opened with intent data or extras
    private boolean isAppOpenFromNotificationOrLink(){
        // Matches on the lowercased simple class name: a class named SplashActivity becomes
        // "splashactivity", which contains "splash" and qualifies.
        return currentActivity != null && currentActivity.getClass().getSimpleName().toLowerCase().contains("splash")
                && currentActivity.getIntent() != null
                && (currentActivity.getIntent().getData() != null || currentActivity.getIntent().getExtras() != null);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    public void showAdIfAvailable() {
        // Without a usable ad the else branch starts a load instead, so a later foreground can
        // show one.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            isShowingAd = true;

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // A shown ad is not reused, so the cache is dropped and a replacement
                            // load begins.
                            appOpenAdCache = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAdCache = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };

            // The callback is attached before show so that the dismiss and failure events reach
            // it.
            appOpenAdCache.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAdCache.show(currentActivity);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }
}
