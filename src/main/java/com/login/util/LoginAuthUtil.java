/*
 * Runs two pickers, a FirebaseUI Google sign-in and the Google Identity phone number hint, and
 * passes the picked email or phone number to one stored ValueCallback. register must first be
 * called on an activity, while it can still register for results, to create both launchers. The
 * open methods store the callback and launch, and the results arrive in the static handlers, which
 * read that callback field. One process-wide instance holds the launchers and the callback, so the
 * latest register and the latest open call win.
 */
package com.login.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.config.R;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Arrays;
import java.util.List;

import app.payment.ValueCallback;

public final class LoginAuthUtil {
    public static final Companion Companion = new Companion();
    /**
     * Written only under the Companion lock; volatile ensures the unlocked first read sees a fully
     * built object.
     */
    private static volatile LoginAuthUtil instance;
    /**
     * One slot shared by both flows; each open call replaces it, so a result goes to whichever
     * callback was set last.
     */
    private ValueCallback<String> dropInUICallback;
    /**
     * Null before register and after the registering activity is destroyed.
     */
    private ActivityResultLauncher<Intent> googleActivityResultLauncher;
    private ActivityResultLauncher<IntentSenderRequest> phoneNumberActivityResultLauncher;

    public static final LoginAuthUtil get() {
        return Companion.get();
    }

    public static final LoginAuthUtil getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        public final LoginAuthUtil get() {
            return getInstance();
        }

        /**
         * Double-checked locking: the second read inside the lock stops two threads that both saw
         * null from building two instances.
         */
        public final LoginAuthUtil getInstance() {
            LoginAuthUtil loginAuthUtil = LoginAuthUtil.instance;
            if (loginAuthUtil == null) {
                synchronized (this) {
                    loginAuthUtil = LoginAuthUtil.instance;
                    if (loginAuthUtil == null) {
                        loginAuthUtil = new LoginAuthUtil();
                        LoginAuthUtil.instance = loginAuthUtil;
                    }
                }
            }
            return loginAuthUtil;
        }
    }

    /**
     * Requests the hint intent asynchronously and launches it in the success listener. A null
     * launcher or a failed launch is caught and printed, and a failed request is dropped, so the
     * callback may never run.
     */
    public final void openDropInUIPhoneNumber(AppCompatActivity activity, ValueCallback<String> callback) {
        this.dropInUICallback = callback;
        GetPhoneNumberHintIntentRequest request = GetPhoneNumberHintIntentRequest.builder().build();
        Task<PendingIntent> phoneNumberHintIntent = Identity.getSignInClient(activity).getPhoneNumberHintIntent(request);
        phoneNumberHintIntent.addOnSuccessListener(result -> {
            try {
                this.phoneNumberActivityResultLauncher.launch(new IntentSenderRequest.Builder(result).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).addOnFailureListener(exc -> {
            // Failures to get the hint intent are ignored
        });
    }

    /**
     * Launches FirebaseUI with Google as the only provider; the launcher must already have been
     * set by register, because otherwise the field is null here.
     */
    public final void openDropInUiGoogle(ValueCallback<String> callback) {
        this.dropInUICallback = callback;
        List<AuthUI.IdpConfig> providers = Arrays.asList(new AuthUI.IdpConfig[]{new AuthUI.IdpConfig.GoogleBuilder().build()});
        Intent intent = AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(providers).setTheme(R.style.FirebaseUI).build();
        this.googleActivityResultLauncher.launch(intent);
    }

    /**
     * AndroidX requires registerForActivityResult to be called before the activity reaches
     * STARTED, so call this early, such as in onCreate.
     */
    public final void register(final AppCompatActivity activity) {
        ActivityResultLauncher<Intent> googleLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onGoogleSignInResult(this, result));
        this.googleActivityResultLauncher = googleLauncher;
        ActivityResultLauncher<IntentSenderRequest> phoneNumberLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> onPhoneNumberHintResult(activity, this, result));
        this.phoneNumberActivityResultLauncher = phoneNumberLauncher;
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Clears a launcher only if it is still the one this activity created, so
                // destroying an older activity does not undo a later register.
                if (this.googleActivityResultLauncher == googleLauncher) {
                    this.googleActivityResultLauncher = null;
                }
                if (this.phoneNumberActivityResultLauncher == phoneNumberLauncher) {
                    this.phoneNumberActivityResultLauncher = null;
                }
            }
        });
    }

    /**
     * On an OK result with data, sends the email of FirebaseAuth's current user; nothing is sent
     * when there is no callback, no user or no email.
     */
    private static final void onGoogleSignInResult(LoginAuthUtil loginAuthUtil, ActivityResult activityResult) {
        // Cancelled or data-less results leave the callback uncalled.
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            ValueCallback<String> valueCallback = loginAuthUtil.dropInUICallback;
            if (valueCallback != null) {
                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                if (currentUser != null) {
                    String userValue = currentUser.getEmail();
                    if (userValue != null) {
                        valueCallback.onSuccessCallback(userValue);
                    }
                }
            }
        }
    }

    private static final void onPhoneNumberHintResult(AppCompatActivity activity, LoginAuthUtil loginAuthUtil, ActivityResult activityResult) {
        try {
            // getPhoneNumberFromIntent throws when the picker was cancelled or failed, and the
            // catch then skips the callback.
            String phoneNumberFromIntent = Identity.getSignInClient(activity).getPhoneNumberFromIntent(activityResult.getData());
            // Keep only the last 10 digits, dropping any country code
            if (phoneNumberFromIntent.length() > 10) {
                phoneNumberFromIntent = phoneNumberFromIntent.substring(phoneNumberFromIntent.length() - 10, phoneNumberFromIntent.length());
            }
            ValueCallback<String> valueCallback = loginAuthUtil.dropInUICallback;
            if (valueCallback != null) {
                valueCallback.onSuccessCallback(phoneNumberFromIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
