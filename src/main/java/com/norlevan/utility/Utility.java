/*
 * Logging and toast helpers: log writes every message at debug level under the AppsFeature tag,
 * with no debug switch, and toast ignores a null context.
 */
package com.norlevan.utility;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Utility {
    private static final String TAG = "AppsFeature";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void toast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
