/*
 * Shared UI and system helpers: connectivity checks, one process-wide progress dialog, toasts,
 * keyboard hiding, HTML and URL handling, link opening, formatting, and a no-data layout whose
 * progress bar and text are found by resource name. The dialog is kept in a static field, so
 * showDialog and hideDialog pair up across screens. The no-data methods move one layout through
 * its states. showNoDataProgress shows the spinner, and showNoData or showNoDataRetry replace it
 * with a message. A retry tap goes back to the spinner, or to the caller's own progress, before
 * calling the Retry.
 */
package com.helper.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.helper.callback.NetworkListener;
import com.helper.callback.Response;
import com.helper.widget.PopupProgress;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseUtil {

    /**
     * The dialog opened by the last showDialog, or null after hideDialog; every caller in the
     * process shares it.
     */
    private static AlertDialog dialog;

    public static boolean isConnected(Context context) {
        // A null context or a missing ConnectivityManager counts as offline rather than throwing.
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * One progress dialog at a time: a new call replaces the one showing. hideDialog closes it.
     */
    public static void showDialog(Context context, String message, boolean isCancelable) {
        // Dismissing before building means a build that throws leaves no dialog showing and the
        // field null.
        hideDialog();
        try {
            // Outside touches never cancel it, because show(false) is used; isCancelable only
            // controls the back key.
            dialog = PopupProgress.newInstance(context, message).setCancelable(isCancelable).show(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDialog(String message, Context context) {
        showDialog(context, message, true);
    }

    public static void hideDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when dismiss throws, so the next showDialog starts fresh.
        dialog = null;
    }

    public static void showToast(Context context, String message) {
        if (context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastCentre(Context context, String message) {
        if (context == null) return;
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token for
        // hideSoftInputFromWindow.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Spanned fromHtml(String html) {
        if (html == null) html = "";
        // From Android N the flags overload is used, and FROM_HTML_MODE_LEGACY keeps the
        // one-argument parsing behaviour, so both paths give the same result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static boolean isValidUrl(String url) {
        // Null or empty input is invalid before the pattern runs, and the whole string must match,
        // so text around a link fails.
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Opens the link in Chrome, or in any browser when Chrome is not installed.
     */
    public static void openLinkInBrowserChrome(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setPackage("com.android.chrome");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clearing the package lets the system pick any app that handles the link; the toast
            // is shown only when none exists.
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                showToast(context, "No browser found to open the link.");
            }
        }
    }

    /**
     * File-name friendly time stamp, e.g. 20240131_142501.
     */
    public static String getTimeStamp() {
        // Locale.US keeps ASCII digits whatever the device language.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /**
     * The color resource as "#RRGGBB".
     */
    public static String getColorValue(Context context, int colorRes) {
        // The mask drops the alpha byte, so 0xFF2196F3 gives "#2196F3".
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, colorRes));
    }

    /**
     * The color resource with the given hex alpha, as "#AARRGGBB" (alpha "50" gives "#50RRGGBB").
     */
    public static String getColorValue(Context context, String alpha, int colorRes) {
        // substring(1) strips the "#" so the alpha text can go in front of the six color digits.
        return "#" + alpha + getColorValue(context, colorRes).substring(1);
    }

    public static String convertNumberUSFormat(long number) {
        // Groups digits with commas, so 1234567 gives "1,234,567".
        return NumberFormat.getNumberInstance(Locale.US).format(number);
    }

    /**
     * The no-data layout holds a progress bar (id player_progressbar) and a text (id tv_no_data).
     * VISIBLE hides the progress bar and shows "No data", or the offline message when offline.
     */
    public static void showNoData(View view, int visibility) {
        showNoData(view, null, visibility);
    }

    public static void showNoData(View view, String message, int visibility) {
        if (view == null) return;
        // Any visibility other than VISIBLE only sets the layout's own visibility and leaves its
        // children as they are.
        view.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            setVisibility(findView(view, "player_progressbar"), View.GONE);
            TextView tvNoData = findView(view, "tv_no_data");
            if (tvNoData != null) {
                tvNoData.setVisibility(View.VISIBLE);
                // Removes a retry listener left by showNoDataRetry, so the message is no longer
                // tappable.
                tvNoData.setOnClickListener(null);
                // Being offline wins over a caller's message.
                if (!isConnected(view.getContext())) {
                    tvNoData.setText("No internet connection.");
                } else {
                    tvNoData.setText(message == null ? "No data" : message);
                }
            }
        }
    }

    public static void showNoDataProgress(View view) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        // setVisibility skips ids that are missing, so layouts lacking either view still work.
        setVisibility(findView(view, "player_progressbar"), View.VISIBLE);
        setVisibility(findView(view, "tv_no_data"), View.GONE);
    }

    /**
     * Shows the no-data text with a retry prompt; a tap shows the progress bar and sends the
     * request again.
     */
    public static void showNoDataRetry(View view, NetworkListener.Retry retry) {
        showNoDataRetry(view, retry, null);
    }

    /**
     * With a Progress listener, the caller shows its own loading: the no-data layout is hidden on
     * a tap, and onStartProgressBar is called before the retry.
     */
    public static void showNoDataRetry(View view, NetworkListener.Retry retry, Response.Progress progress) {
        if (view == null) return;
        if (progress != null) {
            // The caller's progress is stopped first, so its loading and the retry text are not
            // shown together.
            progress.onStopProgressBar();
        }
        view.setVisibility(View.VISIBLE);
        setVisibility(findView(view, "player_progressbar"), View.GONE);
        TextView tvNoData = findView(view, "tv_no_data");
        if (tvNoData == null) return;
        tvNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(isConnected(view.getContext()) ? "Something went wrong. Tap to retry." : "No internet connection. Tap to retry.");
        tvNoData.setOnClickListener(v -> {
            // The listener removes itself on the first tap, so repeated taps send only one retry
            // until the layout is reset.
            tvNoData.setOnClickListener(null);
            if (progress != null) {
                view.setVisibility(View.GONE);
                progress.onStartProgressBar();
            } else {
                showNoDataProgress(view);
            }
            if (retry != null) {
                retry.retry();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T findView(View parent, String idName) {
        // Ids are looked up by name in the app package; getIdentifier returns 0 for an unknown
        // name, which gives null.
        int id = parent.getResources().getIdentifier(idName, "id", parent.getContext().getPackageName());
        return id == 0 ? null : (T) parent.findViewById(id);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }
}
