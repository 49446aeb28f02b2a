// Stand-in for the OTP entry view library's listener (the library is not served by the registries).
package otp;

public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
