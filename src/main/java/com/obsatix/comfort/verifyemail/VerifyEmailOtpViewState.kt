package com.obsatix.comfort.verifyemail

/**
 * Because the class is sealed, adding a subtype makes every exhaustive when over this state fail
 * to compile until it handles the new case.
 */
sealed class VerifyEmailOtpViewState {
    data object Initial : VerifyEmailOtpViewState()

    /**
     * User verified the OTP successfully.
     */
    data object OtpVerified : VerifyEmailOtpViewState()
    /**
     * A separate outcome from OtpVerified, so callers can tell the two apart.
     */
    data object OtpVerifiedAndProfileSaved : VerifyEmailOtpViewState()

    /**
     * OTP verified for the PIN-forget flow; carries the OTP session token.
     */
    data class OtpVerifiedForPinForget(
        val otpSessionToken: String
    ) : VerifyEmailOtpViewState()

    /**
     * User has successfully requested an OTP
     */
    data object OtpRequested: VerifyEmailOtpViewState()

    /**
     * Previous deletion detected
     */
    data class PreviousDeletionDetected(val errorStatus : String) : VerifyEmailOtpViewState()

    /**
     * Uncompleted Active Booking detected
     */
    data class UncompletedActiveBooking(val errorStatus : String) : VerifyEmailOtpViewState()

    /**
     * Email reclaim flow finished.
     */
    data class ReclaimEmailFinished(val isSuccess: Boolean) : VerifyEmailOtpViewState()

    /**
     * Outstanding fees detected.
     */
    data class OutstandingFeesDetected(val errorStatus: String) : VerifyEmailOtpViewState()

    /**
     * Account reset confirmation.
     */
    data object AccountResetConfirmation : VerifyEmailOtpViewState()

    /**
     * Account reset success.
     */
    data object AccountResetSuccess : VerifyEmailOtpViewState()

    /**
     * errorStatus may be null, but a throwable is always required.
     */
    data class AccountResetFailure(
        val errorStatus: String?,
        val throwable: Throwable
    ) : VerifyEmailOtpViewState()

    /**
     * Throwable does not override equals, so two Error states are equal only when they hold the
     * same exception instance.
     */
    data class Error(
        val throwable: Throwable
    ): VerifyEmailOtpViewState()

    /**
     * Carries only a message string and no throwable, unlike Error.
     */
    data class DeviceVerificationError(
        val message: String
    ) : VerifyEmailOtpViewState()


}
