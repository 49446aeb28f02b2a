package com.jalvera.util;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads pages inside the given WebView with JavaScript on, keeping link taps in the same view.
 */
public class WebViewSupport {

    private final WebView webView;

    public WebViewSupport(WebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setVisibility(View.VISIBLE);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
