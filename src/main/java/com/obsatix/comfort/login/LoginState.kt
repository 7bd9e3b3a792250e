/*
 * Login form snapshot: country code defaulting to 65, entered number, OTP channels, countries and
 * a loading flag.
 */
package com.obsatix.comfort.login

import com.ralrivio.core.domain.Country
import com.ralrivio.core.domain.OTPSource

data class LoginState(
    val countryCode: Int = 65,
    val mobileNumber: String = "",
    val otpChannels: List<OTPSource> = emptyList(),
    val countries: List<Country> = emptyList(),
    val loading: Boolean = false,
) {
    // With no channels configured, SMS is treated as available
    fun hasSmsOtpChannel(): Boolean = otpChannels.isEmpty() || otpChannels.any { it.isSMS }

    /**
     * Unlike SMS, an empty channel list means no WhatsApp.
     */
    fun hasWhatsAppOtpChannel(): Boolean = otpChannels.any { it.isWApp }
}
