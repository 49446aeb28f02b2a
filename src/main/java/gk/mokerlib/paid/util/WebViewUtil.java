package gk.mokerlib.paid.util;

import android.webkit.WebView;

/**
 * Shows an HTML fragment in a WebView with the given text and background colours; relative paths
 * resolve against the app's assets.
 */
public class WebViewUtil {

    public static void setDataWebView(WebView webView, String data, int textColor, String bgColor) {
        setDataWebView(webView, data, String.format("#%06x", textColor & 0x00ffffff), bgColor);
    }

    public static void setDataWebView(WebView webView, String data, String textColor, String bgColor) {
        String html = "<!DOCTYPE html><html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />"
                + "<style type=\"text/css\">body{color: " + textColor + "; font-size:large; font-family:roboto_regular;"
                + (SupportUtil.isEmptyOrNull(bgColor) ? "" : " background-color: " + bgColor + ";") + " }</style></head><body>"
                + data + "</body></html>";
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }
}
