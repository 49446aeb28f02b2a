/*
 * Drives phone-number sign-in with Firebase for an activity that must implement
 * MobileAuthListener, which receives every button, text and result update. sendVerificationCode
 * asks Firebase for a code. The callbacks then store the verification id and resend token, reveal
 * the OTP field and start a resend countdown. verifyCode later combines the typed code with that
 * stored id to sign in, so it relies on a code having been sent first. An optional hint picker
 * started by init fills in the number through onActivityResult.
 */
package com.login.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.helper.util.BaseUtil;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MobileAuthentication {

    /**
     * Request code given to the hint picker and matched in onActivityResult to recognise its
     * result.
     */
    private static final int CREDENTIAL_PICKER_REQUEST = 205;
    /**
     * Resend wait of 90000 ms, equal to the 90 second Firebase timeout used for sending.
     */
    public static final long RESEND_WAITING_TIME_IN_MILLIS = 90000;
    private final String TAG = MobileAuthentication.class.getSimpleName();

    private final Activity activity;
    private String mVerificationId;
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private final MobileAuthListener mListener;
    /**
     * Remaining countdown, updated on each tick and reset to the full wait before every start.
     */
    private long mTimeLeftInMillis = RESEND_WAITING_TIME_IN_MILLIS;
    private final FirebaseAuth mAuth;
    private CountDownTimer mCountDownTimer;

    /**
     * The cast throws ClassCastException unless the activity implements MobileAuthListener.
     */
    public MobileAuthentication(Activity activity, FirebaseAuth mAuth) {
        this.activity = activity;
        mListener = (MobileAuthListener) activity;
        this.mAuth = mAuth;
    }


    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        // Saves the id that verifyCode needs and the token that a forced resend needs. It then
        // swaps Send for Verify, shows the OTP field and restarts the countdown.
        @Override
        public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
            mVerificationId = verificationId;
            mResendToken = token;

            mListener.onSendButtonVisibility(View.GONE);
            mListener.onVerifyButtonVisibility(View.VISIBLE);
            mListener.onEdittextOtpVisibility(View.VISIBLE);
            LoginToast.success(activity, "OTP has been sent.");
            resetTimerAndStartTimer();
        }

        // Automatic verification skips typing, and the credential is signed in directly.
        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            signInWithPhoneAuthCredential(credential);

        }

        // Only malformed numbers and an exceeded quota produce a message; every failure restores
        // Send and hides Verify.
        @Override
        public void onVerificationFailed(FirebaseException e) {
            if (e instanceof FirebaseAuthInvalidCredentialsException) {
                LoginToast.failure(activity, "Phone number format is not valid");
            } else if (e instanceof FirebaseTooManyRequestsException) {
                LoginToast.failure(activity, "The SMS quota for the project has been exceeded.");
            }
            mListener.onSendButtonVisibility(View.VISIBLE);
            mListener.onVerifyButtonVisibility(View.GONE);
        }
    };

    /**
     * The leading group can match empty, so this finds the first run of six digits anywhere: "Code
     * 123456 is yours" gives "123456". Text without six digits is returned whole.
     */
    private String getOtpFromMessage(String message) {
        Pattern pattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            return matcher.group(0);
        } else {
            return message;
        }
    }

    /**
     * Strips spaces only and keeps the last ten characters: "+1 234 567 8901" becomes
     * "+12345678901" and then "2345678901". Shorter input is returned as is.
     */
    public static String getValid10DigitNumber(String mobile) {
        String mo = mobile.replaceAll(" ", "");
        if (mo.length() > 10) {
            return mo.substring(mo.length() - 10);
        }
        return mo;
    }

    /**
     * Opens the phone number hint picker; a failure to launch is only printed.
     */
    private void requestHint() {
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();
        PendingIntent intent = Credentials.getClient(activity)
                .getHintPickerIntent(hintRequest);
        try {
            activity.startIntentSenderForResult(intent.getIntentSender(), CREDENTIAL_PICKER_REQUEST,
                    null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * A successful sign-in with a user reports that user. Only an invalid code gets a failure
     * message, but every failed task shows Verify and Resend again so the user can retry.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser user = task.getResult().getUser();
                            if (user != null) {
                                mListener.onMobileAuthSuccessful(user);
                            } else {
                                mListener.onMobileAuthFailure("User not found");
                            }
                        } else {
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                mListener.onMobileAuthFailure("The verification code entered was invalid");
                            }
                            mListener.onSendButtonVisibility(View.GONE);
                            mListener.onVerifyButtonVisibility(View.VISIBLE);
                            mListener.onResendButtonVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Cancels any earlier timer so only one countdown runs. It ticks every second to show the time
     * left, and on finish sets the text to Resend OTP and enables the button.
     */
    private void startTimer() {
        mListener.onResendButtonVisibility(View.VISIBLE);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onFinish() {
                mListener.onResendButtonText("Resend OTP");
                mListener.onResendButtonEnable(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
        }.start();
    }

    /**
     * Whole seconds are split into mm:ss, so 90000 ms gives 01:30 and 65400 ms gives 01:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mListener.onResendButtonText(timeLeftFormatted);
    }

    public void init(boolean requestHint) {
        if (requestHint)
            requestHint();
    }

    /**
     * Handles only an OK result for the hint request. The picked id is cut to ten characters
     * before autofill, and any exception is printed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CREDENTIAL_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                if (credential != null && !TextUtils.isEmpty(credential.getId())) {
                    mListener.onAutofillMobile(getValid10DigitNumber(credential.getId()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restarts the countdown at once. With a saved token Firebase is asked to force a resend;
     * otherwise a normal send is made. onCodeSent restarts the countdown again when the code
     * arrives.
     */
    public void resendVerificationCode(String mobile) {
        resetTimerAndStartTimer();
        if (mResendToken != null) {
            // The number gets a "+91" prefix here, so callers pass it without one.
            PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(mAuth)
                    .setPhoneNumber("+91" + mobile)
                    .setTimeout(90L, TimeUnit.SECONDS)
                    .setActivity(activity)
                    .setCallbacks(mCallbacks)
                    .setForceResendingToken(mResendToken)
                    .build());
        } else {
            sendVerificationCode(mobile);
        }
        mListener.onSendButtonVisibility(View.GONE);
        mListener.onVerifyButtonVisibility(View.VISIBLE);
    }

    public void resetTimerAndStartTimer() {
        mTimeLeftInMillis = RESEND_WAITING_TIME_IN_MILLIS;
        updateCountDownText();
        mListener.onResendButtonEnable(false);
        startTimer();
    }

    /**
     * The remaining button changes wait for onCodeSent or onVerificationFailed.
     */
    public void sendVerificationCode(String mobileNumber) {
        BaseUtil.hideKeyboard(activity);
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(mAuth)
                .setPhoneNumber("+91" + mobileNumber)
                .setTimeout(90L, TimeUnit.SECONDS)
                .setActivity(activity)
                .setCallbacks(mCallbacks)
                .build());
        mListener.onSendButtonVisibility(View.GONE);
    }

    /**
     * Uses the id saved in onCodeSent; both Send and Verify stay hidden until a failed sign-in
     * shows Verify again.
     */
    public void verifyCode(String otp) {
        BaseUtil.hideKeyboard(activity);
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, otp);
        signInWithPhoneAuthCredential(credential);

        mListener.onSendButtonVisibility(View.GONE);
        mListener.onVerifyButtonVisibility(View.GONE);
    }

    /**
     * Visibility arguments are View constants such as VISIBLE and GONE.
     */
    public interface MobileAuthListener {
        void onSendButtonVisibility(int visibility);

        void onVerifyButtonVisibility(int visibility);

        void onEdittextOtpVisibility(int visibility);

        void onMobileAuthSuccessful(FirebaseUser user);

        void onAutofillMobile(String mobile);

        void onAutofillCode(String code);

        void onResendButtonVisibility(int visibility);

        void onResendButtonText(String text);

        void onResendButtonEnable(boolean enable);

        void onMobileAuthFailure(String error);
    }
}
