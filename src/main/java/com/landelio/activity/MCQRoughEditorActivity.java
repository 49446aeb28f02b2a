/*
 * Shows a scratch pad for rough work: a SimpleDrawingView fills the sdv_rough container, an ad is
 * loaded under the "mcq_attempt" tag, and the menu offers back, share and clear.
 */
package com.landelio.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.midanix.PageAdsAppCompactActivity;
import com.landelio.R;
import com.landelio.util.MCQUtil;
import com.landelio.util.ui.SimpleDrawingView;

public class MCQRoughEditorActivity extends PageAdsAppCompactActivity {

    /**
     * Container holding exactly one drawing view at a time.
     */
    RelativeLayout parentView;

    private void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Rough Work");
        }

        MCQUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, "mcq_attempt");

        parentView = findViewById(R.id.sdv_rough);

        invalidateView();
    }

    /**
     * Clearing discards the old drawing view with its strokes and adds a fresh one instead of
     * erasing in place.
     */
    private void invalidateView() {
        parentView.removeAllViews();
        SimpleDrawingView simpleDrawingView = new SimpleDrawingView(this);
        parentView.addView(simpleDrawingView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcq_activity_rough_edit);

        initView();


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_rough, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The action-bar up arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_share) {
            // Shares with an empty string argument.
            MCQUtil.share("", this);
            return true;
        } else if (id == R.id.action_clear) {
            // Clear replaces the drawing view through invalidateView.
            invalidateView();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
