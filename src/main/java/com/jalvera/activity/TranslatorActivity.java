/*
 * Shows a dictionary web page for the word passed in the intent under trans_word, loaded through
 * WebViewSupport in the layout's WebView. If the extra is missing, the screen shows an error toast
 * and closes.
 */
package com.jalvera.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.midanix.PageAdsAppCompactActivity;
import com.jalvera.R;
import com.jalvera.util.EditorialUtil;
import com.jalvera.util.WebViewSupport;

public class TranslatorActivity extends PageAdsAppCompactActivity {

    private WebViewSupport webViewSupport;
    private String mWord;

    private void initArguments() {
        if (getIntent().getStringExtra("trans_word") != null) {
            mWord = getIntent().getStringExtra("trans_word");
            // The word goes into the page address as given, with no encoding.
            loadDictionary(mWord);
        } else {
            EditorialUtil.showToastCentre(this, "Something went wrong, Please try later.");
            finish();
        }
    }

    private void initView() {
        WebView webView = findViewById(R.id.webView);
        webViewSupport = new WebViewSupport(webView);
    }

    private void loadDictionary(String word) {
        String url = "https://www.dictionary.com/browse/" + word;
        webViewSupport.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.et_activity_translator);
        // initView has to run first, because loadDictionary uses the webViewSupport it creates.
        initView();
        initArguments();
    }

    /**
     * Setup Layout Toolbar
     */
    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Hides the action bar's up button; taps on the custom back view go to onBackPressed,
            // and the title is set on the layout's own title view.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        View ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("Vocabulary\n(Saved Word)");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
