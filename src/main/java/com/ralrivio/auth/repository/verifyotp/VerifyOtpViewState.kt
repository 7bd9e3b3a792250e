/*
 * Closed set of nine states that a when over VerifyOtpViewState can match exhaustively; only
 * OtpRequested carries data, a request count, and the rest are singleton objects.
 */
package com.ralrivio.auth.repository.verifyotp

sealed class VerifyOtpViewState {
    object Initial : VerifyOtpViewState()
    data class OtpRequested(
        val numOtpRequests: Int,
    ) : VerifyOtpViewState()

    object ExistingUser : VerifyOtpViewState()

    object OtpVerified : VerifyOtpViewState()

    object OtpInvalidExpireRefreshToken : VerifyOtpViewState()

    object OtpVerifiedAndProfileSaved : VerifyOtpViewState()

    object SaveProfileError : VerifyOtpViewState()

    object ExistingUserEmptyEmail : VerifyOtpViewState()

    object NewUser : VerifyOtpViewState()
}
