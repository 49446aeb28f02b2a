package gk.mokerlib.paid.listeners;

import android.content.Context;

/**
 * Supplied by the host app: opens its login screen and its profile screen for the paid SDK.
 */
public interface MCQPaidLoginCallback {

    void openLoginWindow(Context context, LoginSuccessful successful);

    void openProfileWindow(Context context, boolean isLoginCompletedVisible);

    interface LoginSuccessful {
        void onLoginSuccessful();
    }
}
