/*
 * Static wrappers that pass debug and error messages straight to android.util.Log with no
 * filtering.
 */
package gk.mokerlib.paid.util;

import android.util.Log;

public class Logger {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
