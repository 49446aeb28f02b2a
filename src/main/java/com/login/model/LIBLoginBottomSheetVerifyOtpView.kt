/*
 * Holds a single button reference, the resend button for OTP verification.
 */
package com.login.model

import android.widget.Button

data class LIBLoginBottomSheetVerifyOtpView(
    val btnResendOtp: Button
)
