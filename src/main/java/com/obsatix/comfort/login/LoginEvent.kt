/*
 * Login outcomes: a failure with its cause, or OTP verification through a given source.
 */
package com.obsatix.comfort.login

import com.ralrivio.core.domain.OTPSource

sealed class LoginEvent {
    data class Error(val throwable: Throwable) : LoginEvent()

    data class VerifyOTP(val otpSource: OTPSource) : LoginEvent()
}
