/*
 * Receives the two lifecycle events ActivityLifecycleObserver forwards: creation and resume.
 */
package com.helper.callback;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityResumed(Activity activity);
}
