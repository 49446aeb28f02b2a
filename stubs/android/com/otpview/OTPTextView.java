// Stand-in for the OTP entry view library's OTPTextView (not served by the registries): one digit field of otp_length digits (4).
package com.otpview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import otp.OTPListener;

public class OTPTextView extends AppCompatEditText {

    /**
     * Fixed at 4; the real view takes otp_length from its layout attributes.
     */
    private static final int OTP_LENGTH = 4;
    private OTPListener otpListener;

    public OTPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(OTP_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (otpListener == null) return;
                otpListener.onInteractionListener();
                if (s.length() == OTP_LENGTH) otpListener.onOTPComplete(s.toString());
            }
        });
    }

    public OTPListener getOtpListener() {
        return otpListener;
    }

    public void setOtpListener(OTPListener otpListener) {
        this.otpListener = otpListener;
    }

    public String getOtp() {
        return getText() == null ? null : getText().toString();
    }

    public void setOTP(String otp) {
        setText(otp);
    }

    /**
     * Sets the field's error text, where the real view recolours its digit boxes.
     */
    public void showError() {
        setError("Enter the " + OTP_LENGTH + " digit code");
    }
}
