/*
 * Both log methods check isEnableDebugMode on every call, so switching debug mode takes effect at
 * once. e always logs under the tag "Editorial"; d uses the caller's tag.
 */
package com.jalvera.util;

import android.util.Log;

import com.jalvera.EditorialSdk;

/**
 * Logs only when the editorial SDK runs in debug mode.
 */
public class ETLogger {

    private static final String TAG = "Editorial";

    public static void e(String message) {
        if (EditorialSdk.getInstance().isEnableDebugMode()) {
            // String.valueOf turns a null message into the text "null".
            Log.e(TAG, String.valueOf(message));
        }
    }

    public static void d(String tag, String message) {
        if (EditorialSdk.getInstance().isEnableDebugMode()) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static String getClassPath(Class<?> cls, String methodName) {
        // For example, ETLogger.class with "e" gives "com.jalvera.util.ETLogger.e".
        return cls.getName() + "." + methodName;
    }
}
