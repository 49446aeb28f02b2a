/*
 * Formats the current date, in the device's default time zone, as a year-month-day string.
 */
package com.norlevan.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Today's date, e.g. "2024-03-15".
     */
    public static String getDateStamp() {
        // Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
