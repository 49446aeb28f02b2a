/*
 * Sets the mock test instruction layout as the content, then looks up its web view, which
 * findViewById can only find after setContentView.
 */
package com.landelio.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.R;

public class MCQInstructionActivitySample extends AppCompatActivity {

    private void initView() {
        WebView view = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcq_activity_mock_test_instruction);
        initView();
    }
}
