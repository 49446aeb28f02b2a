package indian.education.system.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.helper.util.BaseUtil;

import indian.education.system.R;
import indian.education.system.constant.AppConstant;
import indian.education.system.database.model.AnnouncementBean;
import indian.education.system.model.BrowserSettings;
import indian.education.system.ui.activity.AndroidDownloadPdfActivity;
import indian.education.system.ui.activity.BrowserActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Links, shares and store pages of the app. Link types as the callers send them: 7 browser,
 * 8 in-app web view, 11 PDF, 18 a Play Store app id. Store and plain-text shares reuse the timeline
 * SDK's com.gallanor.utils.SocialUtil.
 */
public class SocialUtil {

    public static void openLink(Activity activity, int linkType, String url) {
        openLink(activity, linkType, url, null, null);
    }

    public static void openLink(Activity activity, int linkType, String url, String title) {
        openLink(activity, linkType, url, title, null);
    }

    public static void openLink(Activity activity, int linkType, String url, String title, BrowserSettings browserSettings,
                                String otherProperties) {
        openLink(activity, linkType, url, title, browserSettings);
    }

    public static void openLink(Activity activity, int linkType, String url, String title, BrowserSettings browserSettings) {
        if (activity == null || TextUtils.isEmpty(url)) {
            if (activity != null) SupportUtil.showToastCentre(activity, "Url not found.");
            return;
        }
        String decodedUrl = url;
        try {
            decodedUrl = URLDecoder.decode(url, "UTF-8").replaceFirst(com.gallanor.utils.SocialUtil.MATCH_START, "")
                    .replaceFirst(com.gallanor.utils.SocialUtil.MATCH_END, "").trim();
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        switch (linkType) {
            case AppConstant.ItemTypes.WEB_VIEW_URL:
                openLinkInWebView(activity, title, decodedUrl, browserSettings);
                break;
            case AppConstant.ItemTypes.ADMIN_PDF:
                Intent intent = new Intent(activity, AndroidDownloadPdfActivity.class);
                intent.putExtra("pdf_file_url", decodedUrl);
                intent.putExtra("pdf_file_name", title);
                activity.startActivity(intent);
                break;
            case AppConstant.ItemTypes.APP_ID_ANDROID:
                goToPlayStore(decodedUrl);
                break;
            default:
                openLinkInBrowser(activity, decodedUrl);
                break;
        }
    }

    public static void openLinkInBrowser(Context context, String url) {
        BaseUtil.openLinkInBrowserChrome(context, url);
    }

    public static void openLinkInBrowserChrome(Context context, String url) {
        BaseUtil.openLinkInBrowserChrome(context, url);
    }

    public static void openLinkInWebView(Context context, String title, String url) {
        openLinkInWebView(context, title, url, null);
    }

    private static void openLinkInWebView(Context context, String title, String url, BrowserSettings browserSettings) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(AppConstant.WEB_VIEW_URL, url);
        intent.putExtra("title", title);
        if (browserSettings != null) {
            intent.putExtra(AppConstant.WEB_SETTING, browserSettings);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void goToPlayStore(String appId) {
        com.gallanor.utils.SocialUtil.openAppInPlayStore(indian.education.system.MyApplication.get(), appId);
    }

    /**
     * The first non-empty target wins: Android app id, web url, PDF, then the board category page.
     */
    public static void handleAnnouncementItemClick(Context context, AnnouncementBean item) {
        if (context == null || item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.getApIdAndroid())) {
            goToPlayStore(item.getApIdAndroid());
        } else if (!TextUtils.isEmpty(item.getWebUrl())) {
            openLinkInWebView(context, item.getTitle(), item.getWebUrl());
        } else if (!TextUtils.isEmpty(item.getPdfLink())) {
            openLinkInBrowser(context, item.getPdfLink());
        } else {
            ClassUtils.openContentActivity(context, item.getWbCategoryId(), item.getItemType());
        }
    }

    public static void setWebView(WebView webView, String backgroundColor, String textColor, String html) {
        if (webView == null) {
            return;
        }
        String data = "<html><body style=\"background-color:" + backgroundColor + ";color:" + textColor + ";\">"
                + (html == null ? "" : html) + "</body></html>";
        // The page's CSS takes the colours as given (callers pass CSS forms such as "#FFF", which
        // Color.parseColor refuses), so the view itself stays transparent.
        webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    public static void shareText(Context context, String text) {
        com.gallanor.utils.SocialUtil.shareText(context, text);
    }

    public static void shareByAmit(String message, Activity activity) {
        shareText(activity, message + "\n" + com.gallanor.utils.SocialUtil.getAndroidAppUrl(activity));
    }

    public static void shareAndroidApp(Activity activity) {
        shareText(activity, activity.getString(R.string.app_name) + "\n" + com.gallanor.utils.SocialUtil.getAndroidAppUrl(activity));
    }

    public static void openFacebookPage(Activity activity) {
        openLinkInBrowser(activity, AppConstant.FACEBOOK_PAGE_URL);
    }

    public static void openPrivacyPolicy(Activity activity) {
        openLinkInWebView(activity, "Privacy Policy", AppConstant.PRIVACY_POLICY_URL);
    }
}
