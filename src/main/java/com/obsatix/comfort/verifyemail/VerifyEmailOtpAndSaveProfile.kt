/*
 * Verifies this device if required using the OTP session token, then in the callback syncs
 * payments, clears loading and reports OtpVerifiedAndProfileSaved.
 */
package com.obsatix.comfort.verifyemail

import com.ralrivio.ngp.auth_data.domain.usecase.NgpVerifyOtpResult

@Suppress("MaxLineLength")
private suspend fun verifyEmailOtpAndSaveProfile(
    model: VerifyEmailOtpViewModel,
    result: NgpVerifyOtpResult
) {
    // Precondition: result must be Success, or the cast throws.
    val otpSessionToken = (result as NgpVerifyOtpResult.Success).otpSessionToken
    model.invokeVerifyThisDeviceIfRequired(otpSessionToken = otpSessionToken) {
        model.invokeSynchronizePaymentsIfRequired()
        model.setLoadingState(false)
        model.invokeUpdateViewState(viewState = VerifyEmailOtpViewState.OtpVerifiedAndProfileSaved)
    }
}
