package com.helper.application;

import android.app.Application;

import com.helper.callback.ActivityLifecycleListener;

/**
 * Base Application. The subclass registers ActivityLifecycleObserver in onCreate, sets up its
 * libraries in initLibs, which init() runs once, when the app first needs them (from the splash).
 */
public abstract class ActivityTrackingApplication extends Application {

    private boolean isLibsInitialized = false;

    public abstract boolean isDebugMode();

    public abstract void initLibs();

    public void init() {
        if (!isLibsInitialized) {
            isLibsInitialized = true;
            initLibs();
        }
    }

    /**
     * The id keys the listener, so adding again with the same id replaces the earlier one.
     */
    public void addActivityLifecycleListener(int id, ActivityLifecycleListener listener) {
        ActivityLifecycleObserver.getInstance().addListener(id, listener);
    }
}
