/*
 * Shows a plan description passed as HTML in the "data" extra. It reuses the browser layout and
 * renders through WebViewUtil with the theme's text and window background colours, so the page
 * matches the rest of the app.
 */
package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.util.SupportUtil;
import gk.mokerlib.paid.util.WebViewUtil;

/**
 * Shows the description ("data", HTML) of a subscription plan.
 */
public class OfferDescriptionActivity extends BaseAdAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_activity_browser);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Plan Details");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        WebView webView = findViewById(R.id.web_view);
        // Unlike BrowserActivity, the extra here is page content rather than a URL to load.
        WebViewUtil.setDataWebView(webView, getIntent().getStringExtra("data"),
                SupportUtil.getColor(this, R.color.themeTextColor), SupportUtil.getColor(this, R.color.themeWindowBackground));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
