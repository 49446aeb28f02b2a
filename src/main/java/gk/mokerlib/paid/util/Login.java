/*
 * Chooses between three paths: a signed-in user runs the action directly; an offline user gets the
 * SDK's no-internet toast and nothing runs; anyone else sees the SDK login prompt. Agreeing hands
 * control to the host app's login callback, whose success report runs the action only if valid
 * login details now exist.
 */
package gk.mokerlib.paid.util;

import android.app.Activity;

import com.helper.callback.Response;

import java.util.concurrent.Callable;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.dialog.MockerDialogUtil;
import gk.mokerlib.paid.listeners.MCQPaidLoginCallback;

/**
 * Runs an action that needs a signed-in user: at once when signed in, otherwise after the user
 * agrees to sign in and the host app reports a successful login.
 */
public class Login {

    public static void handleLogin(final Activity activity, final Callable<Void> callable) {
        if (MockerPaidSdk.isValidLoginDetails()) {
            call(callable);
            return;
        }
        if (!SupportUtil.isConnected(activity)) {
            SupportUtil.showToastInternet(activity);
            return;
        }
        MockerDialogUtil.openDialogLogin(activity, new Response.Status<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                // Without a registered login callback, agreeing does nothing and the action is
                // dropped.
                if (MockerPaidSdk.getInstance(activity).getLoginCallback() != null) {
                    MockerPaidSdk.getInstance(activity).getLoginCallback().openLoginWindow(activity, new MCQPaidLoginCallback.LoginSuccessful() {
                        @Override
                        public void onLoginSuccessful() {
                            // The login details are checked again, so the action runs only when
                            // they are valid, even after a success report.
                            if (MockerPaidSdk.isValidLoginDetails()) {
                                call(callable);
                            }
                        }
                    });
                }
            }
        });
    }

    private static void call(Callable<Void> callable) {
        // Exceptions from the action are printed and swallowed, so callers never see them.
        try {
            callable.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
