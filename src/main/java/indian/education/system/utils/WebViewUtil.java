package indian.education.system.utils;

import android.webkit.WebView;

/**
 * Shows an HTML fragment in a WebView in the given text and background colours ("#rrggbb");
 * relative paths resolve against the app's assets.
 */
public class WebViewUtil {

    public static void setDataWebView(WebView webView, String data, String textColor, String bgColor) {
        if (webView == null) {
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />"
                + "<style type=\"text/css\">body{color: " + textColor + "; background-color: " + bgColor + "; }</style>"
                + "</head><body>" + (data == null ? "" : data) + "</body></html>";
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }
}
