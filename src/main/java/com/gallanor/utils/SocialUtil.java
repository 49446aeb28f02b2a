/*
 * Hands text, images and links to other apps through Android intents, and adds small HTML and
 * clipboard helpers. Links go through openLink: it URL-decodes the link, strips its edges, then
 * sends it to the browser, an in-app web view or the Play Store by category. openLinkInWebView
 * falls back to the browser when TimelineSdk has no listener. shareDynamicLink builds a data URL,
 * has DynamicUrlGenerate process it asynchronously behind a progress dialog, then passes the
 * result to shareText or copyTextToClipBoard. The invite methods read the signed-in user name from
 * the TimelineSdk singleton to pick their wording.
 */
package com.gallanor.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;

import com.config.util.ConfigUtil;
import com.google.android.material.snackbar.Snackbar;
import com.helper.util.BaseUtil;
import com.gallanor.R;
import com.gallanor.TimelineSdk;
import com.gallanor.type.PostCategoryType;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SocialUtil {


    /**
     * Matches a leading run of ASCII control characters, spaces and non-breaking spaces (U+00A0).
     * openLink needs this regex because String.trim removes characters up to U+0020 but leaves
     * U+00A0.
     */
    public static final String MATCH_START = "^[\\x00-\\x20\\xA0]+";
    /**
     * Trailing counterpart of MATCH_START, anchored at the end of the string.
     */
    public static final String MATCH_END = "[\\x00-\\x20\\xA0]+$";
    private static final String TAG = "ContentValues";

    /**
     * Puts the string on the primary clip under the label "label" and shows a short toast; an
     * empty string only logs an error and leaves the clipboard unchanged.
     */
    public static void copyTextToClipBoard(Context context, String string) {
        if (!string.equalsIgnoreCase("")) {
            ClipboardManager ClipMan = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", string);
            ClipMan.setPrimaryClip(clip);
            Toast.makeText(context, "Copied to Clip Board", Toast.LENGTH_SHORT).show();
        } else {
            Logger.e(TAG, "copyTextToClipBoard : Nothing to copy");
        }
    }


    /**
     * Parses HTML into a Spanned, choosing the flagged or the legacy Html.fromHtml call by API
     * level.
     */
    public static Spanned fromHtml(String html) {
        if (html == null) {
            // return an empty spannable if the html is null
            return new SpannableString("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below
            // android N. We are using this flag to give a consistent behaviour in all
            // android versions.
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            @SuppressWarnings("deprecation")
            Spanned result = Html.fromHtml(html);
            return result;
        }
    }


    /**
     * Builds the Play Store listing address from the running package name, so it needs no edit
     * when the package name changes.
     */
    public static String getAndroidAppUrl(Context context) {
        return "http://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /**
     * Only forwards to fromHtml, so the result still carries the HTML spans.
     */
    public static Spanned getPlainTextFromHtmlText(String text) {

        return fromHtml(text);
    }

    /**
     * Reads the host from the url_public_domain_host string resource; shareDynamicLink appends
     * "?data=" and its payload to this value.
     */
    public static String getPrefixUrl(Activity context) {

        return context.getString(R.string.url_public_domain_host);
    }


    /**
     * Offers an existing uri to a chooser as an image; unlike the path overload, this one adds no
     * FLAG_GRANT_READ_URI_PERMISSION.
     */
    public static void getShareImageIntent(Context context, Uri uri) {


        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The new-task flag on the chooser (below) lets a non-Activity context start it.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(shareIntent, "Share image using").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    }

    /**
     * Wraps a local image path with FileProvider under the authority formed by the package name
     * plus the file_provider string. getUriForFile throws IllegalArgumentException when that
     * authority has no matching provider or the file lies outside the provider's configured paths.
     */
    public static void getShareImageIntent(Context context, String path) {


        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A file: uri throws at startActivity from Android 7 on; the app's FileProvider shares it.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + context.getString(R.string.file_provider), new File(path)));
        // Gives the receiving app temporary read access to the content uri; without this flag the
        // target cannot open the stream.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, "Share image using").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    }

    /**
     * Opens a compose screen with the invite subject and a body that ends in the url. Starting an
     * intent pinned to a package that is not installed throws ActivityNotFoundException, which is
     * caught to show a toast.
     */
    public static void inviteToFollowAtEMail(Context context, String url) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        String userName = TimelineSdk.getInstance().getUserName();
        String subject;
        String message;
        // A null or empty user name gives anonymous wording; otherwise, for user name U, the
        // subject reads "U is on <app name> Follow Now.".
        if (TimelineUtil.isEmptyOrNull(userName)) {

            subject = "Follow me on " + context.getResources().getString(R.string.app_name);
            message = "Your friend invite you to follow on " + context.getResources().getString(R.string.app_name);
        } else {
            subject = userName + " is on " + context.getResources().getString(R.string.app_name) + " Follow Now.";
            message = userName + " invite you to follow on " + context.getResources().getString(R.string.app_name);
        }
        // The url goes on its own line after whichever message was chosen.
        message += "\n" + url;


        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.setType("vnd.android.cursor.item/email");
        // setPackage limits resolution to that single package, so no chooser appears and other
        // mail apps are never offered.
        emailIntent.setPackage("com.google.android.gm");

        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        try {
            if (context != null) {
                context.startActivity(emailIntent);
            }
        } catch (android.content.ActivityNotFoundException ex) {
            GeneralUtils.showToast("EMail Client not Install.");
        }
    }

    public static void inviteToFollowAtFacebook(Activity context, String url) {
        String userName = TimelineSdk.getInstance().getUserName();
        String subject;
        String message;
        if (TimelineUtil.isEmptyOrNull(userName)) {

            subject = "Follow me on " + context.getResources().getString(R.string.app_name);
            message = "Your friend invite you to follow on " + context.getResources().getString(R.string.app_name);
        } else {
            subject = userName + " is on " + context.getResources().getString(R.string.app_name) + " Follow Now.";
            message = userName + " invite you to follow on " + context.getResources().getString(R.string.app_name);
        }

    }

    /**
     * Sends the invite line plus url as plain text to the one package set on the intent; if that
     * app is missing, ActivityNotFoundException is caught and a toast is shown.
     */
    public static void inviteToFollowAtWhatsApp(Context context, String url) {

        Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
        String userName = TimelineSdk.getInstance().getUserName();
        String subject;
        if (TimelineUtil.isEmptyOrNull(userName)) {
            subject = "Follow me on " + context.getResources().getString(R.string.app_name);
        } else {
            subject = userName + " is on " + context.getResources().getString(R.string.app_name) + " Follow Now.";
        }
        subject += "\n" + url;
        whatsappIntent.setType("text/plain");
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, subject);

        try {
            if (context != null) {
                context.startActivity(whatsappIntent);
            }
        } catch (android.content.ActivityNotFoundException ex) {
            GeneralUtils.showToast("Whats App not Install.");
        }
    }

    /**
     * Tries the market: scheme first, which an installed store app handles; if nothing resolves
     * it, ActivityNotFoundException switches to the https store page. Both intents carry
     * FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start them.
     */
    public static void openAppInPlayStore(Context context, String appPackageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Opens a possibly URL-encoded link according to linkType; a null activity or empty link only
     * shows a toast. A link whose type matches none of the checked categories and that does not
     * end in .pdf opens nothing.
     */
    public static void openLink(Activity context, int linkType, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            TimelineUtil.showToastCentre(context, "Url not found.");
            return;
        }
        try {
            // Decoding turns %XX escapes into characters and '+' into spaces; a malformed escape
            // such as a lone '%' throws IllegalArgumentException, caught below.
            String decodedUrl = URLDecoder.decode(link, "UTF-8");

            // Removes edge whitespace, including non-breaking spaces that trim alone would keep;
            // e.g. a link beginning with %C2%A0 decodes to U+00A0 before the address, and that
            // character is dropped here.
            decodedUrl = decodedUrl.replaceFirst(MATCH_START, "").replaceFirst(MATCH_END, "").trim();

            Logger.e(TAG, "decodedUrl : " + decodedUrl);
            // types 2 and 4 and pdf links open in the browser, 3 in the web view, 5 in the Play Store
            if (linkType == PostCategoryType.ADMIN_PDF || linkType == PostCategoryType.ADMIN_VIDEO ||
                    decodedUrl.toLowerCase().endsWith(".pdf")) {
                // The .pdf suffix test sits in the first branch, so a web-url or store-type link
                // ending in .pdf still goes to the browser; toLowerCase lets ".PDF" match as well.
                openLinkInBrowser(context, decodedUrl);
            } else if (linkType == PostCategoryType.ADMIN_WEB_URL) {
                openLinkInWebView(context, decodedUrl);
            } else if (linkType == PostCategoryType.APP_STORE_ID) {
                // For the store category the decoded link is used as the package name, not as an
                // address.
                openAppInPlayStore(context, decodedUrl);
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Decoding failures are only logged; the user gets no message.
            e.printStackTrace();
            Logger.e(TAG, e.getLocalizedMessage());
        }
    }


    /**
     * Both browser paths in this class, the openLink branch and the web-view fallback, go through
     * this method.
     */
    private static void openLinkInBrowser(Context context, String link) {
        BaseUtil.openLinkInBrowserChrome(context, link);
    }

    /**
     * Lets the host app supply an in-app web view through the TimelineSdk listener; with no
     * listener set, the link opens in the browser.
     */
    public static void openLinkInWebView(Context context, String link) {
        if (TimelineSdk.getInstance().getTimelineListener() != null) {
            TimelineSdk.getInstance().getTimelineListener().openUrl(context, link);
        } else {
            openLinkInBrowser(context, link);
        }
    }

    /**
     * Returns silently for a null activity; when offline or params is empty it shows the internet
     * toast and returns. The progress dialog shown before the async request is hidden first in the
     * callback, whatever the outcome, and a failed generation does nothing more. isShare chooses
     * between sharing and copying the generated link.
     */
    public static void shareDynamicLink(Activity context, String params, boolean isShare) {
        if (context == null) {
            return;
        }
        if (!ConfigUtil.isConnected(context) || TextUtils.isEmpty(params)) {
            TimelineUtil.showToastInternet(context);
            return;
        }
        // params is appended without encoding: host H and params p give "H?data=p".
        String url = SocialUtil.getPrefixUrl(context) + "?data=" + params;

        TimelineUtil.showProgressDialog(true, context);
        // The url_min_app_version integer resource goes to the generator together with the url.
        new DynamicUrlGenerate(context, url, context.getResources().getInteger(R.integer.url_min_app_version), new DynamicUrlGenerate.DynamicUrlGenerateCallBack() {
            @Override
            public void onDynamicUrlGenerated(boolean isSuccess, String url) {
                TimelineUtil.showProgressDialog(false, context);
                if (isSuccess) {
                    if (isShare) {
                        // context is typed Activity here, so Java picks the Activity overload of
                        // shareText, which adds no new-task flag.
                        shareText(context, url);
                    } else {
                        copyTextToClipBoard(context, url);
                    }
                }
            }
        });
    }

    /**
     * Activity overload: the share screen starts in the caller's task, so it needs no new-task
     * flag. ACTION_SEND is started directly, without a chooser.
     */
    public static void shareText(Activity context, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.setType("text/plain");
        context.startActivity(share);
    }

    /**
     * Context overload for callers outside an activity, such as the application context; starting
     * an activity from those requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void shareText(Context context, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.setType("text/plain");
        context.startActivity(share);
    }

    /**
     * Shows a long-duration snackbar with the given string resource, attached to a suitable parent
     * found from view.
     */
    public static void showSnackbar(View view, @StringRes int stringResourceId) {
        Snackbar.make(view, stringResourceId, Snackbar.LENGTH_LONG)
                .show();
    }
}
