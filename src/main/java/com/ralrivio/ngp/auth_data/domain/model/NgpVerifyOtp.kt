/*
 * Immutable value holding a verified flag together with a non-null session token string.
 */
package com.ralrivio.ngp.auth_data.domain.model

data class NgpVerifyOtp(
    val verified: Boolean,
    val otpSessionToken: String
)
