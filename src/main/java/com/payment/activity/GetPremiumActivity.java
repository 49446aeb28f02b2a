/*
 * Demo screen over the premium layout. Its buttons open the subscription manager's bottom sheet,
 * dialog, expiry dialog and user-details dialog, or the user's subscription list. On creation the
 * same manager fills the card area.
 */
package com.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.config.R;

import app.payment.SubscriptionDialogManager;

public class GetPremiumActivity extends AppCompatActivity {

    private SubscriptionDialogManager premiumPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_premium);

        // The listeners read premiumPresenter only when tapped, so assigning it below, after they
        // are wired, is enough.
        findViewById(R.id.bt_bottomSheet).setOnClickListener(view -> showBottomSheet());
        findViewById(R.id.bt_dialog).setOnClickListener(view -> showDialog());
        findViewById(R.id.bt_dialog_expire).setOnClickListener(u -> premiumPresenter.showExpiryDialog(null));
        findViewById(R.id.bt_subscription).setOnClickListener(u -> onSubscriptionClick(u));
        findViewById(R.id.bt_dialog_user_cred).setOnClickListener(u -> onUserCredClick(u));

        premiumPresenter = new SubscriptionDialogManager(this, "home_page");
        premiumPresenter.showCard(findViewById(R.id.rl_card));
    }

    private void showDialog() {
        premiumPresenter.showDialog();
    }

    private void onUserCredClick(View u) {
        premiumPresenter.showUserCredDialog();
    }

    private void showBottomSheet() {
        premiumPresenter.showBottomSheet();
    }

    private void onSubscriptionClick(View u) {
        openMySubscription();
    }

    private void openMySubscription() {
        // Opens the subscription history screen on top of this one.
        startActivity(new Intent(this, PMTMySubscriptionActivity.class));
    }
}
