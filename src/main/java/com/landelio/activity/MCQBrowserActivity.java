/*
 * Displays a URL passed in the launching intent inside a WebView, with a back button, an OK
 * button, a share menu and a banner ad. onCreate sets the template layout, and initDataFromIntent
 * then reads the extras, wires the WebView clients and starts the load. After each non-PDF page
 * finishes, the page's HTML is written to the JavaScript console behind a marker prefix. The
 * chrome client watches for that prefix and switches to landscape when the page says it is
 * viewable only in landscape. Links open inside the same WebView, except download links, which go
 * to another app.
 */
package com.landelio.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.midanix.PageAdsAppCompactActivity;
import com.landelio.R;
import com.landelio.util.MCQNetworkApi;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;

public class MCQBrowserActivity extends PageAdsAppCompactActivity {

    /**
     * Kept only when the activity has no intent. An intent without a "data" extra makes this null,
     * which ends the activity.
     */
    private String url = "http://www.bbc.com/hindi/india";
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Marker put in front of the page HTML dumped to the console, so onConsoleMessage can tell
     * that dump apart from the page's own log lines.
     */
    private String TAG = "AMIT";
    private String title;

    private void initDataFromIntent() {

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("data");
            title = intent.getStringExtra("Title");
            if (TextUtils.isEmpty(url)) { // if url is empty finish activity and show the error message
                MCQUtil.showToastCentre(this, "Error, Please try later");
                finish();
                return;
            }
        }

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                super.onConsoleMessage(consoleMessage);
                // Both phrases are matched against the lowercased text, so "Viewable Only in
                // LANDSCAPE" still triggers. Returning false leaves the message to default
                // handling.
                if (consoleMessage.message().startsWith(TAG)) {
                    if (consoleMessage.message().toLowerCase().contains("viewable only") &&
                            consoleMessage.message().toLowerCase().contains("landscape")) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
                return false;
            }

        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // The spinner is hidden at the first visible commit, not at onPageFinished, so it
                // goes away once content is drawn.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // URLs containing ".pdf" get no HTML dump. This matches the setup below, which
                // gives them no custom user agent or zoom.
                if (!url.contains(".pdf")) {
                    view.loadUrl("javascript:console.log('" + TAG + "'+document.getElementsByTagName('html')[0].innerHTML);");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String web_url) {
                super.shouldOverrideUrlLoading(view, web_url);
                // Only URLs that end exactly in "viewer.action=download" leave the app through an
                // ACTION_VIEW intent. Every other URL is loaded here, and both branches return
                // true.
                if (web_url.endsWith("viewer.action=download")) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(web_url));
                    startActivity(i);
                    return true;
                } else {
                    view.loadUrl(web_url);
                    return true;
                }
            }
        });
        // JavaScript must be enabled for the injected console.log call in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        if (!url.contains(".pdf")) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(false);
        }
        webView.loadUrl(url);

        // The back icon and the OK button both act as a system back press.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private boolean isPdf(String url) {
        return url.toLowerCase().contains("http");
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        MCQTemplate.get().setStatusBarColor(this);
        // The status bar colour is set before super.onCreate. The layout must be in place before
        // initDataFromIntent, because its findViewById calls need it.
        super.onCreate(savedInstanceState);
        setContentView(MCQTemplate.get().getActivityLayoutBrowser());
        initDataFromIntent();
        MCQNetworkApi.setSmartBannerAdsOnView((RelativeLayout) findViewById(R.id.ll_ad), this, "default");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mcq_menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_share) {
            MCQUtil.share("", this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
