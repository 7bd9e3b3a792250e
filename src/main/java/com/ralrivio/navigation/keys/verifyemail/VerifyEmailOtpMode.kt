/*
 * Lists the OTP verification flows, with shortcut checks for ForgetPin and TrustDevice.
 */
package com.ralrivio.navigation.keys.verifyemail

enum class VerifyEmailOtpMode {
    ReclaimAccount,
    TrustDevice,
    VerifyEmail,
    ForgetPin;

    val isForgetPin: Boolean
        get() = this == ForgetPin

    val isTrustDevice: Boolean
        get() = this == TrustDevice
}
