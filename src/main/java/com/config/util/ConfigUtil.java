/*
 * Static helpers for checking connectivity, testing strings, hashing the signing certificate,
 * reading the device id, and opening or sharing the app's store page. No method keeps state; each
 * reads what it needs from the Context it is given.
 */
package com.config.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ConfigUtil {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as not connected rather than throwing.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isEmptyOrNull(String text) {
        // The literal text "null" in any case counts as empty, e.g. "NULL" gives true; a null
        // argument is caught by isEmpty before equalsIgnoreCase runs.
        return TextUtils.isEmpty(text) || text.equalsIgnoreCase("null");
    }

    /**
     * Base64 SHA-1 digest of the app's signing certificate (the last one when there are
     * several); null when it cannot be read.
     */
    public static String getSecurityCode(Context context) {
        String code = null;
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // With no signatures, the loop is skipped and null is returned.
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    // A new digest for each signature keeps earlier certificates out of the hash
                    // that ends up in code.
                    MessageDigest digest = MessageDigest.getInstance("SHA");
                    digest.update(signature.toByteArray());
                    code = Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Lookup and algorithm errors are only printed, so the caller just sees null.
            e.printStackTrace();
        }
        return code;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Opens the app's store page, in the store app when there is one.
     */
    public static void rateUs(Context context) {
        String packageName = context.getPackageName();
        try {
            // NEW_TASK is needed to start an activity from a non-activity Context such as the
            // application.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles the market scheme, so the web store page opens instead;
            // an exception from this second start is not caught here.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrl(context)))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Shares the message followed by the app's store link.
     */
    public static void share(Context context, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // An empty message gives only the link; e.g. "Try this" gives "Try this", a line break,
        // then the store URL.
        intent.putExtra(Intent.EXTRA_TEXT, (TextUtils.isEmpty(message) ? "" : message + "\n") + getStoreUrl(context));
        // The chooser lets the user pick the target each time; NEW_TASK is added for the same
        // reason as in rateUs.
        context.startActivity(Intent.createChooser(intent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static String getStoreUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
