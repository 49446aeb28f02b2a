/*
 * Offers a blank drawing surface for rough work, built on the page-ads activity base with an ad
 * slot under the "paid_mcq_test_attempt" key. The surface is a SimpleDrawingView placed inside the
 * sdv_rough container. Clearing swaps in a new instance instead of erasing the old one. The menu
 * adds share and clear actions next to Up.
 */
package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.landelio.util.ui.SimpleDrawingView;
import com.midanix.PageAdsAppCompactActivity;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.util.SupportUtil;

public class RoughEditorActivity extends PageAdsAppCompactActivity {

    RelativeLayout parentView;

    private void initView() {

        // Assumes the theme supplies an action bar; there is no null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rough Work");
        SupportUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, "paid_mcq_test_attempt");

        parentView = findViewById(R.id.sdv_rough);
        invalidateView();

    }

    /**
     * Removing first keeps exactly one drawing view in the container; everything drawn on the old
     * view is discarded with it.
     */
    private void invalidateView() {
        parentView.removeAllViews();
        parentView.addView(new SimpleDrawingView(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_activity_rough_edit);

        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.paid_mcq_menu_rough, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.mcq_action_share) {
            // Share is called with an empty text, not with the drawing.
            SupportUtil.share("", this);
            return true;
        } else if (id == R.id.mcq_action_clear) {
            invalidateView();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
