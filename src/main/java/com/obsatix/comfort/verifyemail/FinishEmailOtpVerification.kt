/*
 * Finishes a plain OTP verification: syncs payments if required, clears loading, then publishes
 * OtpVerified.
 */
package com.obsatix.comfort.verifyemail

@Suppress("MaxLineLength")
private suspend fun finishEmailOtpVerification(model: VerifyEmailOtpViewModel) {
    model.invokeSynchronizePaymentsIfRequired()
    model.setLoadingState(false)
    model.invokeUpdateViewState(viewState = VerifyEmailOtpViewState.OtpVerified)
}
