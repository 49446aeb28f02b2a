/*
 * Static UI and platform helpers for HTML parsing, share and store intents, asset reading, toasts,
 * a single shared progress dialog, height animations and no-data or progress overlays, plus
 * lookups delegated to the TimelineSdk singleton. The dialog helpers share one static AlertDialog
 * field, so showDialog and hideDialog act on whichever dialog was last shown from any screen. The
 * overlay helpers expect a container holding views with the ids tv_no_data and player_progressbar,
 * and they work when either one is absent. The share and rate helpers check connectivity before
 * starting an intent.
 */
package com.gallanor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.config.util.ConfigUtil;
import com.gallanor.R;
import com.gallanor.TimelineSdk;
import com.gallanor.type.ProgressType;

import java.io.IOException;
import java.io.InputStream;

public class TimelineUtil {
    /**
     * Holds the dialog last shown by showDialog. hideDialog clears it only after a successful
     * dismiss, and while this dialog is showing, no new one is created.
     */
    private static AlertDialog dialog;

    /**
     * Null input gives an empty Spanned instead of an exception. API 24 and later use the flags
     * overload in legacy mode.
     */
    public static Spanned fromHtml(String html) {
        if(html==null){
             return new SpannableString("");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Builds a plain-text ACTION_SEND with the app name and a store link ending in this package
     * name. When offline, it shows the no-network popup instead of starting anything.
     */
    public static void share(final Activity activity) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            String shareStr = "Download " + activity.getString(R.string.app_name) + " app. \n" +
                    "Link : http://play.google.com/store/apps/details?id=";
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareStr + activity.getPackageName());
            sharingIntent.setType("text/plain");
            activity.startActivity(sharingIntent);
        } else {
            NetworkUtils.showNoNetworkPopUp(activity, null);
        }
    }


    /**
     * Opens the store listing through a market URI for this package, then shows a toast asking for
     * a rating. When offline, it shows the no-network popup instead.
     */
    public static void rateUs(final Activity activity) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
            GeneralUtils.showToast("Scroll Down to give 5 Star");
        } else {
            NetworkUtils.showNoNetworkPopUp(activity, null);
        }
    }

    /**
     * Reads the asset into a buffer sized by available() and decodes it as UTF-8. On IOException,
     * the exception's text is returned as the result rather than thrown.
     */
    public static String getAssets(Context context, String fileName) {

        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            return new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return ex.toString();
        }

    }


    public static void showToastInternet(Context context) {
        Toast toast = Toast.makeText(context, "No internet connection. ", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static boolean isNotConnected(Context context) {
        return !ConfigUtil.isConnected(context);
    }

    public static int getColor(int colorId, Context context) {
        return ContextCompat.getColor(context, colorId);
    }


    public static void showProgressDialog(boolean showing, Context context) {
        showProgressDialog(context, showing, context.getString(R.string.loading));

    }

    public static void showDialog(String msg, Context context) {
        showDialog(context, msg, true);
    }

    /**
     * Returns without effect for a null context, a non-Activity context or a finishing Activity,
     * so a dialog is only shown or hidden while a live Activity exists.
     */
    public static void showProgressDialog(Context context, boolean showing, String msg) {

        if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }

        if (showing) {
            showDialog(msg, context);
        } else {
            hideDialog();
        }

    }

    /**
     * Any exception from dismiss is swallowed, and the field then keeps the old dialog. A dialog
     * that is no longer showing is left in the field for showDialog to replace.
     */
    public static void hideDialog() {

        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Does nothing while a dialog is showing, so repeated calls never stack dialogs; one the user
     * cancelled is replaced. If creation fails, the error is swallowed and the field keeps its value.
     */
    public static void showDialog(Context context,String msg,boolean cancelable) {

        if (dialog == null || !dialog.isShowing()) {
            try {
                dialog = PopupProgress.newInstance(context, msg).setCancelable(cancelable).show();
            } catch (Exception e) {
            }
        }

    }

    public static void langChanged(boolean reload) {

    }


    public static boolean getPaidQueLang() {

        return true;

    }

    /**
     * Shrinks the view linearly from its last measured height over 1000 ms. For example, starting
     * at 200 px, interpolated time 0.25 gives 200 - 50 = 150. At time 1 only the visibility
     * changes, to GONE.
     */
    public static void collapse(final View view) {
        final int initialHeight = view.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    public static void expand(final View view) {
        // Measures the view at the parent's exact width with unbounded height to get its natural
        // height. The parent must already be laid out, or that width is zero.
        int matchParentMeasureSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        int wrapContentMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(matchParentMeasureSpec, wrapContentMeasureSpec);
        final int targetHeight = view.getMeasuredHeight();

        // Starts from a 1 px height so the view appears collapsed as it becomes visible.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                // Grows linearly toward the measured height, so 300 px at time 0.5 gives 150. It
                // ends at WRAP_CONTENT so later content changes can still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();

            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        anim.setDuration(1000);
        view.startAnimation(anim);

    }


    public static void showToastCentre(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Does nothing for a null context. Otherwise the shared text puts the app name, the title and
     * the link on separate lines.
     */
    public static void shareLinkTitle(String link, Context context, String title) {
        if (context != null) {
            String shareStr = context.getString(R.string.app_name) + "\n" + title + "\nClick here on link to read the full article. \n"
                    + "Link : " + link;
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareStr);
            sharingIntent.setType("text/plain");
            context.startActivity(sharingIntent);
        }
    }

    public static void showNoData(View layoutProgress, int vis) {
        showNoData(layoutProgress, vis, null);
    }

    /**
     * Only VISIBLE switches the container into no-data mode: the progress bar is hidden and the
     * message is shown. The offline text takes precedence over msg, and a null msg becomes "No
     * data". Other values only set the container's visibility.
     */
    public static void showNoData(View layoutProgress, int vis, String msg) {
        if (layoutProgress != null) {
            layoutProgress.setVisibility(vis);
            if (vis == View.VISIBLE) {
                TextView tv_no_data = layoutProgress.findViewById(R.id.tv_no_data);
                if (layoutProgress.findViewById(R.id.player_progressbar) != null)
                    layoutProgress.findViewById(R.id.player_progressbar).setVisibility(View.GONE);
                if (tv_no_data != null) {
                    tv_no_data.setVisibility(View.VISIBLE);
                    if (isNotConnected(layoutProgress.getContext())) {
                        tv_no_data.setText("No internet connection.");
                    } else {
                        tv_no_data.setText((msg == null) ? "No data" : msg);
                    }
                }
            }
        }
    }


    public static void showLayoutProgress(View layoutProgress, ProgressType vis) {
        showLayoutProgress(layoutProgress, vis, null);

    }


    /**
     * HIDE_ALL hides the container. Any other value shows it, showing the message only for
     * SHOW_NO_DATA and the progress bar only for SHOW_PROGRESS, so any other value leaves both
     * children hidden.
     */
    public static void showLayoutProgress(View layoutProgress, ProgressType vis, String msg) {
        if (layoutProgress == null) {
            return;
        }
        if (vis == ProgressType.HIDE_ALL) {
            layoutProgress.setVisibility(View.GONE);
        } else {
            layoutProgress.setVisibility(View.VISIBLE);
            TextView tv_no_data = layoutProgress.findViewById(R.id.tv_no_data);
            View progress = layoutProgress.findViewById(R.id.player_progressbar);
            if (tv_no_data != null) {
                tv_no_data.setVisibility((vis == ProgressType.SHOW_NO_DATA) ? View.VISIBLE : View.GONE);
            }

            if (progress != null) {
                progress.setVisibility((vis == ProgressType.SHOW_PROGRESS) ? View.VISIBLE : View.GONE);
            }
            // The message text follows the same rule as showNoData: offline wins over msg, and a
            // null msg reads "No data".
            if (vis == ProgressType.SHOW_NO_DATA) {
                if (tv_no_data == null) {
                    return;
                }
                tv_no_data.setVisibility(View.VISIBLE);
                if (isNotConnected(layoutProgress.getContext())) {
                    tv_no_data.setText("No internet connection.");
                } else {
                    tv_no_data.setText((msg == null) ? "No data" : msg);
                }
            }
        }
    }

    public static int getResultCategoryId() {
        return TimelineSdk.getInstance().getResultCategoryId();
    }

    public static int getStudyCategoryId() {
        return TimelineSdk.getInstance().getStudyCategoryId();
    }

    /**
     * True for null or zero-length text; whitespace counts as content.
     */
    public static boolean isEmptyOrNull(String value) {
        if (value == null || TextUtils.isEmpty(value)) {
            return true;
        }
        return false;
    }

    public interface OnCustomResponse {
        void onCustomResponse(boolean latch);
    }

    public static boolean isConnected(Context context) {
        return ConfigUtil.isConnected(context);
    }


    /**
     * When no user id is set, this shows the login popup and returns false at once. The login
     * screen opens later, and only if OK is pressed and the SDK has a listener, so this result
     * never reflects the login outcome.
     */
    public static boolean isValidUserWithShowPopup(final Activity activity) {
        if (isEmptyOrNull(getUserId())) {
            PopUpHelper.showLoginPopUp(activity, new PopUpHelper.OnPopUpButtonClicked() {
                @Override
                public void isOk(boolean isOkClicked) {
                    if (isOkClicked) {
                        if(TimelineSdk.getInstance()!=null && TimelineSdk.getInstance().getTimelineListener()!=null) {
                            TimelineSdk.getInstance().getTimelineListener().openLoginActivity(activity);
                        }
                    }
                }
            });
            return false;

        } else {
            return true;
        }
    }

    /**
     * Same value as getUserUId; both read the SDK's user UID.
     */
    public static String getUserId() {
        return TimelineSdk.getInstance().getUserUId();
    }

    public static String getUserUId() {
        return TimelineSdk.getInstance().getUserUId();
    }

    public static String getImagePath(String baseUrl, String path) {

        if (!TextUtils.isEmpty(path)) {
            if (baseUrl != null) {
                if (!path.startsWith("file://") && !path.startsWith("http://") && !path.startsWith("https://")) {
                    path = baseUrl + path;
                }
            }
        } else {
            path = "";
        }
        return path;
    }
}
