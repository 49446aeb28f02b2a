/*
 * Small Android helpers shared by the result screens. Image names without an http prefix are
 * expanded to a fixed media path, then loaded through the SDK's Picasso instance. The text share
 * checks connectivity first and shows a centred toast when offline. The view setters ignore null
 * views and empty values instead of clearing what is shown. The security code is a Base64 digest
 * of the signing certificate read through PackageManager.
 */
package com.solvotix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.helper.util.BaseUtil;
import com.solvotix.R;
import com.solvotix.UPResultSdk;
import com.solvotix.model.BoardProperty;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Locale;

public class SupportUtil {



    public static String getBoardTitle(BoardProperty item) {
        String title = "";
        title += "Class";
        return title;
    }

    public static String getBoardTitleClassWise(boolean is12) {
        // Locale.ENGLISH keeps the output the same on any device locale. The result ends with a
        // space; for example, true gives "Intermediate (12th) Examination Result ".
        return String.format(Locale.ENGLISH, "%s Examination Result ", is12 ? "Intermediate (12th)" : "High School (10th)");
    }

    public static int getCurrentYear() {
        // The year comes from the device's default time zone and calendar.
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    private static String getResultImageServerPath(String imageUrl) {
        // Any string starting with "http", https included, is returned unchanged; anything else is
        // treated as a file name under the fixed uploads path. imageUrl must not be null, which
        // showImageInImageView checks before calling.
        if (!imageUrl.startsWith("http")) {
            return "https://media-host.example/uploads/drawable/" + imageUrl;
        }
        return imageUrl;
    }

    public static String getSavedResultKey(int classId, int boardId, int displayType, String rollNumber){
        // Underscore-joined key. For example, class 100, board 5, display 2 and roll "A1" give
        // "100_5_2_A1"; a null roll shows up as "null" in the key.
        return classId + "_" + boardId + "_" + displayType + "_" + rollNumber;
    }

    // Base64 SHA digest of the app's signing certificate (last one wins)
    public static String getSecurityCode(Context context) {
        // Stays null if the package lookup or the digest algorithm fails, because both exceptions
        // are caught and ignored.
        String key = null;
        PackageInfo packageInfo = null;
        try {

            packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES);

            for (Signature signature : packageInfo.signatures) {
                // A new digest for each signature keeps earlier certificate bytes out of later
                // hashes.
                MessageDigest md = MessageDigest.getInstance("SHA");

                md.update(signature.toByteArray());
                // NO_WRAP keeps the Base64 text on one line with no trailing newline.
                key = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }
        return key;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a network that is still being set up, so true does
        // not promise that a request will succeed.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    public static void openLinkOutSideApp(Context context, String link) {
        BaseUtil.openLinkInBrowserChrome(context, link);
    }

    public static void share(Activity context) {
        if (SupportUtil.isConnected(context) == true) {
            String shareBody = "Download " + context.getString(R.string.app_name)
                    + " app. \nLink : http://play.google.com/store/apps/details?id=";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The package name is appended to the store-listing prefix in shareBody to form the
            // full link.
            intent.putExtra(Intent.EXTRA_TEXT, shareBody + context.getPackageName());
            intent.setType("text/plain");
            context.startActivity(intent);
        } else {
            showToastCentre(context, "No Internet");
        }

    }

    public static void share(Context context, Uri uri, boolean isTelegram) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI without needing its own
        // storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (isTelegram) {
            // Pinning the share to one package skips the chooser. If that app is not installed,
            // startActivity throws ActivityNotFoundException.
            intent.setPackage("org.telegram.messenger");
        }
        context.startActivity(intent);

    }

    public static void showImageInImageView(ImageView imageView, String url, int placeHolder) {
        // A null view or empty url leaves the current image in place. fit() waits until the view
        // has been laid out, then scales the image to its bounds.
        if (imageView == null || TextUtils.isEmpty(url)) return;
        url = getResultImageServerPath(url);
        UPResultSdk.getInstance().getPicasso().load(url).placeholder(placeHolder).fit().into(imageView);
    }

    public static void showTextInTextView(TextView textView, String txt) {
        if (textView != null){
            // An empty txt leaves the old text shown rather than clearing it.
            if (!TextUtils.isEmpty(txt)) {
                textView.setText(txt);
            }
        }
    }

    public static void showToastCentre(Context context, String message){
        Toast toast = Toast.makeText(context,message, Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero offsets puts the toast in the middle of the screen instead of
        // the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
