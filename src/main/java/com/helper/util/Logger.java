/*
 * Logs at error level, under the tag "Logger" or the one given; a null message is logged as
 * "null".
 */
package com.helper.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
