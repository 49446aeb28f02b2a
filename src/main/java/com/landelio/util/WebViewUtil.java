/*
 * Prepares WebViews to show question HTML. enableSettings turns on JavaScript and UTF-8 text and
 * hides both scroll bars; setDataWebView wraps an HTML fragment in a full page whose CSS sets the
 * colours.
 */
package com.landelio.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtil {

    /**
     * Null views are skipped.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void enableSettings(WebView... webViews) {
        // Varargs let one call set up several views at once.
        for (WebView webView : webViews) {
            if (webView != null) {
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDefaultTextEncodingName("utf-8");
                webView.setVerticalScrollBarEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
            }
        }
    }

    /**
     * Shows the HTML in the given text and background colours ("#rrggbb"), on a transparent view.
     */
    public static void setDataWebView(WebView webView, String html, String textColor, String bgColor) {
        if (webView == null) {
            return;
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The colours go into the CSS as given, so "#ffffff" becomes body{color: #ffffff; ...}. A
        // null html gives an empty body.
        String page = "<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />"
                + "<style type=\"text/css\">body{color: " + textColor + "; background-color: " + bgColor + "; }</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
        // The asset base URL lets relative links in the HTML resolve against the app's assets
        // folder.
        webView.loadDataWithBaseURL("file:///android_asset/", page, "text/html", "UTF-8", null);
    }
}
