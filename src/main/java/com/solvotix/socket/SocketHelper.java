/*
 * Static helpers for result-update sockets: a lazily created date parser used to work out how far
 * a server timestamp lies from now, and a check that a message has an id and a supported type.
 */
package com.solvotix.socket;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SocketHelper {

    private static SimpleDateFormat format;
    private static ArrayList<Integer> listMessageSupportedType;

    /**
     * Created on first use and then reused for every later call on the shared static field.
     */
    public static SimpleDateFormat getFormat() {
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        }
        return format;
    }

    /**
     * Copies the constant array into a list once, so validation can use contains on boxed
     * Integers.
     */
    private static ArrayList<Integer> getListMessageSupportedType() {
        if (listMessageSupportedType == null) {
            listMessageSupportedType = new ArrayList<>();
            for (int type : SocketConstant.MESSAGE_TYPE_SUPPORTED) {
                listMessageSupportedType.add(type);
            }
        }
        return listMessageSupportedType;
    }

    /**
     * Returns destDate minus the current time in milliseconds, read in the device's default time
     * zone; for example, a time one minute ahead gives about 60000, and a past time gives a
     * negative value.
     */
    public static long getTimeDiff(String destDate) {
        try {
            if (!TextUtils.isEmpty(destDate) && getFormat().parse(destDate) != null) {
                return getFormat().parse(destDate).getTime() - System.currentTimeMillis();
            }
        } catch (Exception d) {
            // Empty or unparseable input falls through to 0, which matches a target equal to now.
            d.printStackTrace();
        }
        return 0;

    }

    /**
     * Requires a non-empty message id and a type from MESSAGE_TYPE_SUPPORTED; for example, type 7
     * fails, and a null message throws.
     */
    public static boolean isMessageValid(ResultUpdateMessageModel message) {
        return !TextUtils.isEmpty(message.getMessageId())
                && getListMessageSupportedType().contains(message.getMessageType());
    }
}
