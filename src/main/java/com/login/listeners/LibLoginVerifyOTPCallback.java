package com.login.listeners;

/**
 * Told whether the mobile number was verified.
 */
public interface LibLoginVerifyOTPCallback {
    void onComplete(boolean isVerified);
}
