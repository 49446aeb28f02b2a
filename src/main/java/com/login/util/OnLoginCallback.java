package com.login.util;

/**
 * Result of a login flow. A skip does nothing unless the listener overrides it.
 */
public interface OnLoginCallback {

    void onLoginSuccess();

    void onLoginFailure(Exception e);

    default void onLoginSkipped() {
        LoginCallbackNoOp.registerCallback(this);
    }

    /**
     * Lets the app name its own login screen; null keeps the SDK's.
     */
    interface Custom {
        Class<?> getAppLoginActivity();
    }
}
