/*
 * A single shared instance keeps one listener per id and the activity last created or resumed. On
 * create and resume it updates that activity first and then calls each listener, so listeners can
 * already read getCurrentActivity. Destroy clears the activity only if it is still the current
 * one, and the other events are ignored.
 */
package com.helper.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.helper.callback.ActivityLifecycleListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the activity in front (the last one resumed) and forwards lifecycle events to the
 * listeners added through ActivityTrackingApplication. Register it once from Application.onCreate.
 */
public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * Created on the first getInstance call without any locking.
     */
    private static ActivityLifecycleObserver instance;

    /**
     * LinkedHashMap calls listeners in the order their ids were first added; putting an existing
     * id keeps its original place.
     */
    private final Map<Integer, ActivityLifecycleListener> listeners = new LinkedHashMap<>();
    private Activity currentActivity;

    public static ActivityLifecycleObserver getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleObserver();
        }
        return instance;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Package-private, so outside code reaches it through
     * ActivityTrackingApplication.addActivityLifecycleListener.
     */
    void addListener(int id, ActivityLifecycleListener listener) {
        listeners.put(id, listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
        for (ActivityLifecycleListener listener : listeners.values()) {
            listener.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        for (ActivityLifecycleListener listener : listeners.values()) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity check: if A is destroyed after B has resumed, B stays current.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
