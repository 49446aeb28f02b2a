/*
 * Full-screen list of subscription plans. A SubscriptionDialogManager created with the caller's
 * 'source' extra draws the plans inline, and the toolbar's up arrow closes the screen.
 */
package com.payment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.config.R;

import app.payment.SubscriptionDialogManager;

public class PMTPremiumListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pmt_activity_premium_list);

        String source = getIntent().getStringExtra("source");
        // A missing or empty source becomes 'default', so the manager never receives null.
        if (TextUtils.isEmpty(source)) source = "default";

        SubscriptionDialogManager premiumPresenter = new SubscriptionDialogManager(this, source);
        premiumPresenter.showInlineSubscription();
        setupToolBar();
    }

    private void setupToolBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Zero elevation removes the toolbar shadow above the inline list.
        getSupportActionBar().setElevation(0);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
