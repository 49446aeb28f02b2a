// Stand-in for Firebase Auth PhoneAuthProvider (firebase-auth): "sends" a 6-digit code that is only kept in `sentCodes`.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    /** verification id -> {phone number, SMS code} */
    static final Map<String, String[]> sentCodes = new HashMap<>();
    private static final Random random = new Random();
    private static final PhoneAuthProvider instance = new PhoneAuthProvider();

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return instance;
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String phone = options.phoneNumber;
        // Checks only the format (a plus, then 8 to 15 digits).
        if (phone == null || !phone.matches("\\+\\d{8,15}")) {
            options.callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER",
                    "The format of the phone number provided is incorrect."));
            return;
        }
        // No SMS is sent, unlike firebase-auth: the random six-digit code is only stored in
        // sentCodes, and onVerificationCompleted is never called.
        String verificationId = UUID.randomUUID().toString();
        sentCodes.put(verificationId, new String[]{phone, String.format(Locale.US, "%06d", random.nextInt(1000000))});
        options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance()).setPhoneNumber(phoneNumber)
                .setCallbacks(callbacks).build());
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        // The token is dropped, so a resend gets a new verification id and code.
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks);
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
