/*
 * Stand-in for the android-otpview-pinview library's OnOtpCompletionListener (not served by any
 * registry). Written from the app's callers.
 */
package com.mukesh;

/**
 * Told once the OTP field holds a full code.
 */
public interface OnOtpCompletionListener {

    void onOtpCompleted(String otp);
}
