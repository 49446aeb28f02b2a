package com.jalvera.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the editorial tables store them ("yyyy-MM-dd HH:mm:ss") and as the lists show them.
 */
public class DateTimeUtil {

    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DISPLAY_DATE_TIME = "dd MMM yyyy, hh:mm a";

    public static String getDateTime() {
        return new SimpleDateFormat(SERVER_DATE_TIME, Locale.US).format(new Date());
    }

    /**
     * "2024-03-05 14:20:00" gives "05 Mar 2024, 02:20 PM". Text that does not parse is returned as
     * it is.
     */
    public static String convertServerDateTime(String dateTime) {
        if (EditorialUtil.isEmptyOrNull(dateTime)) {
            return dateTime;
        }
        try {
            Date date = new SimpleDateFormat(SERVER_DATE_TIME, Locale.US).parse(dateTime);
            return new SimpleDateFormat(DISPLAY_DATE_TIME, Locale.US).format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }

    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
