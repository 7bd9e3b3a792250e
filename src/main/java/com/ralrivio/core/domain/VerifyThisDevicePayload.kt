/*
 * Payload for verifying this device: either an email OTP session token or a PIN.
 */
package com.ralrivio.core.domain

sealed interface VerifyThisDevicePayload {
    data class EmailOtp(val otpSessionToken: String) : VerifyThisDevicePayload
    data class Pin(val pinCode: String) : VerifyThisDevicePayload
}
