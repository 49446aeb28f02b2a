package com.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.login.LoginSdk;
import com.login.activity.LibLoginResultLoginActivity;
import com.login.activity.LibLoginUserDataActivity;
import com.login.activity.LoginActivity;

/**
 * Opens the screens of the login SDK.
 */
public class LoginClassUtil {

    /**
     * The result-login form; its outcome goes to callback (1 success, 2 failure, 3 skipped).
     */
    public static void openLoginResult(Activity activity, OnLoginCallback callback) {
        LoginSdk.getInstance().setResultLoginCallback(callback);
        activity.startActivity(new Intent(activity, LibLoginResultLoginActivity.class));
    }

    /**
     * The result-login form again, to complete the student data.
     */
    public static void openUpdateResultDetailActivity(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, LibLoginResultLoginActivity.class));
        }
    }

    /**
     * The app's login screen when it names one, else the SDK's (email, Google and, when enabled,
     * mobile OTP).
     */
    public static void openLoginMobileActivity(Context context, boolean isSplashOpen, boolean isOpenEditProfile) {
        Class<?> loginClass = LoginActivity.class;
        OnLoginCallback.Custom custom = LoginSdk.getInstance().getCustomLoginListener();
        if (custom != null && custom.getAppLoginActivity() != null) {
            loginClass = custom.getAppLoginActivity();
        }
        Intent intent = new Intent(context, loginClass);
        intent.putExtra("isOpenEditProfile", isOpenEditProfile);
        start(context, intent);
    }

    /**
     * The profile by the SDK's design type: 1 the profile summary with its completion status, 2 the
     * result profile, else the classic profile (in edit mode when isOpenEditProfile).
     */
    public static void openProfileActivity(Context context, boolean isOpenEditProfile) {
        int designType = LoginSdk.getInstance().getDesignType();
        int page = designType == 1 ? LibLoginUserDataActivity.PAGE_PROFILE_VIEW
                : designType == 2 ? LibLoginUserDataActivity.PAGE_PROFILE_RESULT : LibLoginUserDataActivity.PAGE_PROFILE;
        Intent intent = LibLoginUserDataActivity.getIntent(context, page);
        intent.putExtra("isOpenEditProfile", isOpenEditProfile);
        start(context, intent);
    }

    /**
     * The class (and stream) selection asked after a first login.
     */
    public static void openUserDataSelection(Activity activity) {
        start(activity, LibLoginUserDataActivity.getIntent(activity, LibLoginUserDataActivity.PAGE_USER_DATA_SELECTION));
    }

    /**
     * The full profile form.
     */
    public static void openUserProfileEdit(Activity activity) {
        if (activity != null) {
            start(activity, LibLoginUserDataActivity.getIntent(activity, LibLoginUserDataActivity.PAGE_USER_PROFILE_EDIT));
        }
    }

    /**
     * The full profile form, asked for when the basic details are missing.
     */
    public static void openUpdateDetailActivity(Activity activity) {
        openUserProfileEdit(activity);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
