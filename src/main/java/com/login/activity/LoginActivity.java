/*
 * Gives BaseLoginActivity this screen's layout, returns false from
 * isNotShowDefaultAlertEmailVerify and true from isShowViewLogin. Each remaining hook is empty, so
 * this screen adds no work of its own at those points.
 */
package com.login.activity;

import android.app.Activity;
import android.os.Bundle;

import com.config.R;

/**
 * The SDK's own login screen: email and password, Google and, when enabled, mobile OTP, as
 * BaseLoginActivity runs them.
 */
public class LoginActivity extends BaseLoginActivity {

    @Override
    protected int getLayoutFile() {
        return R.layout.lib_login_activity_login;
    }

    @Override
    protected boolean isNotShowDefaultAlertEmailVerify() {
        return false;
    }

    @Override
    protected boolean isShowViewLogin() {
        return true;
    }

    @Override
    protected void onGetDataFromArguments(Bundle bundle) {

    }

    @Override
    protected void onInitView() {

    }

    /**
     * Empty, so this screen does nothing extra when the base class asks it to open email
     * verification.
     */
    @Override
    protected void onOpenDialogEmailVerification(Activity activity, String email) {

    }

    @Override
    protected void onUpdateLoginSelectionTabLayout(boolean isSelected) {

    }

    @Override
    protected void onUpdateLoginSelectionUI(boolean isSelected) {

    }

    @Override
    protected void onViewCreated() {

    }
}
