/*
 * Defines the OTP verification contract: a suspend invoke that takes a Parameter holding contact
 * details, channel, code and a login flag, plus a pattern that prefixes a session token with
 * "Bearer".
 */
package com.ralrivio.ngp.auth_data.domain.usecase

interface NgpVerifyOtpUseCase {
    suspend operator fun invoke(parameters: Parameter): NgpVerifyOtpResult

    data class Parameter(
        val isWhatsAppSupportedNumber: Boolean = false,
        val email: String? = null,
        val countryCode: String? = null,
        val mobile: String? = null,
        val connection: Connection = Connection.Sms,
        val code: String = "",
        val shouldLogin: Boolean = false,
    )

    companion object {
        const val OTP_SESSION_TOKEN_PATTERN = "Bearer %s"
    }
}
