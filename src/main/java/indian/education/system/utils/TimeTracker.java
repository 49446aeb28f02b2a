/*
 * Keeps process-wide static state for timing: a map from string keys to long values and a public
 * TimeFormat unit that defaults to milliseconds. currentTimeMillis returns the system wall-clock
 * time.
 */
package indian.education.system.utils;

import java.util.HashMap;

public class TimeTracker {

    private static final String TAG = TimeTracker.class.getSimpleName();
    private static HashMap<String, Long> process = new HashMap<>();
    public static TimeFormat showTimeFormat = TimeFormat.SHOW_IN_MILLIS;

    public enum TimeFormat {
        SHOW_IN_HOURS,
        SHOW_IN_MINUTE,
        SHOW_IN_SECONDS,
        SHOW_IN_MILLIS,
        SHOW_IN_MICROS,
        HOW_IN_NANOS
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    private static void logTime(String info,long endTime) {
    }


}
