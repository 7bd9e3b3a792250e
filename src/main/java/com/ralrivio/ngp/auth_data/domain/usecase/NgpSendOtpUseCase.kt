/*
 * Declares the contract for requesting a one-time code: a caller fills a Parameter, invokes the
 * use case and gets a SendOtpResult back. The companion constants are the status and error codes
 * an implementation compares responses against.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

interface NgpSendOtpUseCase {

    companion object {
        const val ERROR_DAILY_LIMIT_EXCEED = "ZigLoginSendOtpDailyLimitExceeded"
        const val ERROR_BLACK_LISTED = "ERROR_BLACK_LISTED"
        const val ERROR_HOURLY_LIMIT_EXCEED = "ZigLoginSendOtpHourlyLimitExceeded"
        const val ERROR_TRY_AGAIN_AFTER = "ZigLoginLockDown"
        const val SUCCESS_STATUS = "successful"
    }

    /**
     * By default a request goes by Sms with no email, keeps the stored request counter, and both
     * removes the access token and saves unverified details.
     */
    data class Parameter(
        val shouldClearRequestNum: Boolean = false,
        val email: String? = null,
        val countryCode: String = "",
        val mobile: String = "",
        val connection: Connection = Connection.Sms,
        val shouldRemoveAccessToken: Boolean = true,
        val shouldSaveUnverifiedInfo: Boolean = true
    )

    suspend operator fun invoke(
        parameters: Parameter
    ): SendOtpResult
}
