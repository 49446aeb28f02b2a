/*
 * Concrete profile screen that uses the lib_activity_profile layout and the default behaviour of
 * BaseProfileFragment: editing happens in place, the screen stays open after saving, and the hooks
 * do nothing.
 */
package com.login.fragment;

import android.os.Bundle;
import android.view.View;

import com.config.R;

public class ProfileFragment extends BaseProfileFragment {

    @Override
    protected int getLayoutFile() {
        return R.layout.lib_activity_profile;
    }

    @Override
    protected boolean isDisableProfileEditSwitchOption() {
        return false;
    }

    @Override
    protected boolean isFinishWhenEditCompleted() {
        return false;
    }

    @Override
    protected boolean isHideDefaultValidationAlert() {
        return false;
    }

    @Override
    protected void onEditButtonClicked() {

    }

    @Override
    protected void onEditModeUpdate(boolean isEnabled) {

    }

    @Override
    protected void onGetDataFromArguments(Bundle arguments) {

    }

    @Override
    protected void onLoginUpdateStatus(boolean isLogin) {

    }

    @Override
    protected void onProfileConfigurationUpdate() {

    }

    /**
     * Returning false means saveData never stops for validation, and the default validation toast
     * is never reached.
     */
    @Override
    protected boolean onValidationNotPassed() {
        return false;
    }

    @Override
    protected void onViewCreated(View view) {

    }
}
