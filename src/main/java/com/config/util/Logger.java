/*
 * Logs debug and error lines under one tag; String.valueOf turns a null message into "null".
 */
package com.config.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "ConfigLogger";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
