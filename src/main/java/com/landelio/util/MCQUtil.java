/*
 * Static helpers shared by the SDK's screens: string checks, colour and HTML conversion, toasts
 * and dialogs through BaseUtil, category properties, image loading, login, sharing and window
 * flags. They keep no state apart from one constant. Configuration, the image loader and the login
 * callback are read from the MCQSdk singleton on each call, and screens are started through
 * MCQClassUtil.startActivity.
 */
package com.landelio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.helper.util.BaseUtil;
import com.helper.util.DayNightPreference;
import com.helper.util.SocialUtil;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.activity.MCQBrowserActivity;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.listeners.MCQLoginCallback;

import java.io.File;
import java.util.HashMap;

public class MCQUtil {

    private static final String POLICY_URL = "https://tests.example/lederboard-privacy-policy";

    public static boolean isEmptyOrNull(String s) {
        // "", "   ", null and "NULL" (any case) all count as empty.
        return s == null || TextUtils.isEmpty(s.trim()) || s.equalsIgnoreCase("null");
    }

    public static boolean isConnected(Context context) {
        return BaseUtil.isConnected(context);
    }

    public static boolean isDayMode() {
        return DayNightPreference.isDayMode();
    }

    /**
     * The colour as "#rrggbb", for HTML.
     */
    public static String getColor(Context context, int colorRes) {
        // Masking with 0xffffff drops the alpha byte. A resolved 0xFF3F51B5 gives "#3f51b5",
        // always six hex digits.
        return String.format("#%06x", ContextCompat.getColor(context, colorRes) & 0xffffff);
    }

    public static int getColor(int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void showToastCentre(Context context, String message) {
        BaseUtil.showToastCentre(context, message);
    }

    public static void showDialog(Context context, String message) {
        BaseUtil.showDialog(context, message, false);
    }

    public static void hideDialog() {
        BaseUtil.hideDialog();
    }

    public static void showNoData(View view, int visibility) {
        BaseUtil.showNoData(view, visibility);
    }

    public static Spanned fromHtml(String html) {
        // A null input is turned into an empty string before conversion.
        return BaseUtil.fromHtml(html == null ? "" : html);
    }

    /**
     * Trims the text and drops one paragraph around it: " <p>Read the passage</p> " gives
     * "Read the passage", " A " gives "A".
     */
    public static String removePadding(String text) {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        // Only a single wrapping paragraph is dropped. "<p>a</p><p>b</p>" has a second "<p>" after
        // index 3, so it is returned trimmed but otherwise as is.
        if (value.startsWith("<p>") && value.endsWith("</p>") && value.indexOf("<p>", 3) < 0) {
            // Skipping 3 characters removes "<p>" and cutting 4 removes "</p>", then inner spaces
            // are trimmed.
            value = value.substring(3, value.length() - 4).trim();
        }
        return value;
    }

    public static void showErrorToastAndFinish(Activity activity, String classPath, String message) {
        showErrorToastAndFinish("Error, please try later.", activity, classPath, message);
    }

    public static void showErrorToastAndFinish(String toast, Activity activity, String classPath, String message) {
        // Logs first, then toasts, then finishes. The activity is finished even if the toast
        // cannot show.
        Logger.e(classPath + " : " + message);
        showToastCentre(activity, toast);
        activity.finish();
    }

    /**
     * The category with another id and query; the given one is left unchanged.
     */
    public static MCQCategoryProperty getCatProperty(MCQCategoryProperty property, int catId, String query) {
        // A null property gives a new empty one. Otherwise a clone is changed, so the caller's
        // object keeps its old id and query.
        MCQCategoryProperty clone = property != null ? property.getClone() : new MCQCategoryProperty();
        return clone.setCatId(catId).setQuery(query);
    }

    public static MCQCategoryProperty getCatProperty(String host, int catId) {
        // The query follows the key=value form, so catId 12 gives "cat_id=12".
        return new MCQCategoryProperty().setHost(host).setCatId(catId).setQuery("cat_id=" + catId);
    }

    /**
     * Tests are downloaded from the category's host, "gk_main_host" when it has none.
     */
    public static String getCatHostForDownloading(String host, int subCatId) {
        // Empty covers null, blank and "null" strings, as in isEmptyOrNull.
        return isEmptyOrNull(host) ? "gk_main_host" : host;
    }

    /**
     * The minutes a practice round of the given level lasts: 20, 15, then 10.
     */
    public static int getTimeForPlayLevel(int level) {
        // Level 0 or below gives 20, level 2 gives 15, and every level from 3 up gives 10.
        return level <= 1 ? 20 : level == 2 ? 15 : 10;
    }

    /**
     * Where relative image paths of tests and categories are found: the base URL of "gk_main_host".
     */
    public static String getMockImageUrl() {
        HashMap<String, String> hosts = MCQSdk.getInstance().getConfigManager().getHostAlias();
        // With no alias map or no "gk_main_host" entry, the result is "". Relative paths then stay
        // relative.
        String url = hosts != null ? hosts.get("gk_main_host") : null;
        return url == null ? "" : url;
    }

    public static void loadUserImage(String url, String baseUrl, ImageView imageView, int placeholder) {
        if (isEmptyOrNull(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        // Relative paths are appended to baseUrl with no separator added. The overloads below pass
        // "" as the base, so their relative paths load as they are.
        String path = url.startsWith("http://") || url.startsWith("https://") ? url : baseUrl + url;
        // The placeholder shows while loading and stays if the load fails.
        MCQSdk.getInstance().getPicasso().load(path).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadUserImage(Context context, String url, ImageView imageView) {
        loadUserImage(url, "", imageView, R.drawable.ic_mcq_user_profile);
    }

    public static void loadUserImage(Context context, String url, ImageView imageView, String baseUrl) {
        loadUserImage(url, baseUrl == null ? "" : baseUrl, imageView, R.drawable.ic_mcq_user_profile);
    }

    public static void initAds(RelativeLayout view, Activity activity, String source) {
        MCQNetworkApi.setSmartBannerAdsOnView(view, activity, source);
    }

    public static void share(String message, Context context) {
        SocialUtil.share(context, message);
    }

    public static void openPolicy(Context context) {
        MCQClassUtil.startActivity(context, new Intent(context, MCQBrowserActivity.class)
                .putExtra("data", POLICY_URL).putExtra("Title", "Privacy Policy"));
    }

    /**
     * Opens the app's login; without one the answer is "not logged in".
     */
    public static void openLoginPage(Context context, MCQLoginCallback.LoginSuccessful loginSuccessful) {
        MCQLoginCallback loginCallback = MCQSdk.getInstance().getLoginCallback();
        if (loginCallback != null) {
            // The app's login window reports back through loginSuccessful.
            loginCallback.openLoginWindow(context, loginSuccessful);
        } else if (loginSuccessful != null) {
            // With no login callback in the SDK, the answer is false at once. If both are null,
            // nothing happens.
            loginSuccessful.onLoginSuccessful(false);
        }
    }

    /**
     * Shares the result PDF, to WhatsApp only when asked.
     */
    public static void shareResultScreenShot(Context context, File file, boolean isWhatsAppShare) {
        try {
            // The authority is the package name plus ".fileprovider", so it must match a provider
            // the app declares. A file outside that provider's paths throws here and is caught
            // below.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the receiving app read the content URI without its own storage access.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWhatsAppShare) {
                // If WhatsApp is not installed, startActivity throws ActivityNotFoundException.
                // The catch then shows the error toast.
                intent.setPackage("com.whatsapp");
                MCQClassUtil.startActivity(context, intent);
            } else {
                MCQClassUtil.startActivity(context, Intent.createChooser(intent, "Share With"));
            }
        } catch (Exception e) {
            Logger.e(e.toString());
            showToastCentre(context, "Error in sharing, please try later.");
        }
    }

    public static void setTranslucentStatus(Window window) {
        // The status bar colour set on the next line only takes effect while the window draws the
        // system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    public static void setFullScreenActivity(Window window) {
        // Passing the flag as both value and mask sets FLAG_FULLSCREEN and leaves the other window
        // flags unchanged.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
