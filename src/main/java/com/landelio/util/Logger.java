package com.landelio.util;

import android.util.Log;

import com.landelio.MCQSdk;

/**
 * Log lines of the MCQ SDK, written in debug mode only (errors always).
 */
public class Logger {

    private static final String TAG = "MCQSdk";

    public static void d(String message) {
        if (MCQSdk.getInstance().isDebugMode()) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void d(String classPath, String message) {
        d(classPath + " : " + message);
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /**
     * For example (MCQResultActivity.class, "onCreate") gives "com.landelio.activity.MCQResultActivity.onCreate".
     */
    public static String getClassPath(Class<?> classReference, String methodName) {
        return classReference.getName() + "." + methodName;
    }

    /**
     * A message naming what was missing and where to look.
     */
    public static String leak(String missing, String hint) {
        return "Missing " + missing + ". " + hint;
    }
}
