/*
 * Small sharing helpers: link opening goes through BaseUtil, and share sends plain text through a
 * chooser.
 */
package com.helper.util;

import android.content.Context;
import android.content.Intent;

public class SocialUtil {

    public static void openLinkInBrowserChrome(Context context, String url) {
        BaseUtil.openLinkInBrowserChrome(context, url);
    }

    /**
     * Shares the message followed by the app's store link.
     */
    public static void share(Context context, String message) {
        if (context == null) return;
        // A null or empty message gives the store link alone; otherwise a newline separates the
        // message from the link.
        String text = (message == null || message.isEmpty() ? "" : message + "\n")
                + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, "Share With");
        // NEW_TASK lets a non-Activity context start the chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
