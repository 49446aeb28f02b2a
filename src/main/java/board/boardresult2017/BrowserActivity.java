/*
 * Shows one web page inside a WebView, taking the address from the launching intent's "d" extra
 * and otherwise keeping the built-in default. setupWebView must run after setContentView so its
 * view lookups succeed, and it hides the progress bar once a page first becomes visible. Links
 * tapped inside the page load in the same view. The refresh menu item reloads the starting address
 * and shows the progress bar again.
 */
package board.boardresult2017;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class BrowserActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private String url = "http://www.bbc.com/hindi/india";

    private void setupWebView() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        Intent data = getIntent();
        String URL = "";
        if (data != null) {
            URL = data.getStringExtra("d");
        }
        // A null extra and an empty extra both leave the default address in place.
        if (URL != null && !TextUtils.isEmpty(URL)) {
            url = URL;
        }
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webView.loadUrl(url);
    }

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        setupWebView();
        // The Up arrow arrives as android.R.id.home, which finishes this screen below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        MainActivity.loadBannerAd((RelativeLayout) findViewById(R.id.ll_ad), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_share) {
            DescActivity.shareApp(this);
        } else if (id == R.id.action_refresh) {
            // The page stays hidden until onPageCommitVisible shows it again.
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
