/*
 * Immutable snapshot of OTP verification: selected and available sources, SMS and email
 * sub-states, loading, request and error fields, resend button state and an optional profile, with
 * derived values recomputed on every access.
 */
package com.obsatix.comfort.verifyotp

import com.obsatix.comfort.verifyemail.VerifyEmailOtpViewState
import com.ralrivio.auth.repository.verifyotp.VerifyOtpViewState
import com.ralrivio.core.domain.OTPSource
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailOtpMode
import com.ralrivio.ngp.account_data.domain.NgpUserProfile

data class VerifyState(
    val otpSource: OTPSource = OTPSource.SMS,
    val availableOtpSources: List<OTPSource> = emptyList(),
    val smsOtpState: VerifyOtpViewState = VerifyOtpViewState.Initial,
    val emailOtpState: VerifyEmailOtpViewState = VerifyEmailOtpViewState.Initial,
    val isLoading: Boolean = false,
    val isRequestingOTP: Boolean = false,
    val errorMessage: String = "",
    val resendState: StateInfoButton = StateInfoButton(),
    val profile: NgpUserProfile? = null,
    val verifyOtpMode: VerifyEmailOtpMode = VerifyEmailOtpMode.VerifyEmail
) {
    /**
     * True only in a trust-device mode with a non-null profile whose hasSecurityPin is set; false
     * in every other case.
     */
    val requiresSecurityPin: Boolean
        get() = if (verifyOtpMode.isTrustDevice && profile != null)
            profile.hasSecurityPin
                else false

    // First available source other than the one currently selected, or null if there is none.
    fun getAlternateOtpSource(): OTPSource? {
        // Copying keeps the state's own list unchanged; remove drops just the first match, so
        // [SMS, EMAIL] with SMS selected yields EMAIL.
        val availableOtps = availableOtpSources.toMutableList()
        availableOtps.remove(otpSource)
        return availableOtps.firstOrNull()
    }
}
