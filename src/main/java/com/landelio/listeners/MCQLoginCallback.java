package com.landelio.listeners;

import android.content.Context;

/**
 * Set by the app: opens its login and tells the SDK the outcome.
 */
public interface MCQLoginCallback {

    void openLoginWindow(Context context, LoginSuccessful loginSuccessful);

    interface LoginSuccessful {
        void onLoginSuccessful(boolean isSuccessful);
    }
}
