package indian.education.system.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import indian.education.system.R;
import indian.education.system.constant.AppConstant;
import indian.education.system.model.BrowserSettings;

/**
 * Opens the page in the extra "webViewUrl" inside the app, titled by "title"; the optional
 * BrowserSettings ("web_setting") turn the cache off or ask for the desktop layout.
 */
public class BrowserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ProgressBar progressBar = findViewById(R.id.progressBar);
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        BrowserSettings browserSettings = (BrowserSettings) getIntent().getSerializableExtra(AppConstant.WEB_SETTING);
        if (browserSettings != null) {
            if (browserSettings.isBrowserCacheDisable()) {
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
            settings.setUseWideViewPort(browserSettings.isDeskTopSite());
            settings.setLoadWithOverviewMode(browserSettings.isDeskTopSite());
        }
        String url = getIntent().getStringExtra(AppConstant.WEB_VIEW_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
