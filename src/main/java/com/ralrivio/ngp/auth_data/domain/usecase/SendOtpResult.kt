/*
 * Outcomes of sending a one-time code: Success carries an empty message, while each failure case
 * carries its own message text, read through the shared message property.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

sealed class SendOtpResult(open val message: String) {
    object Success : SendOtpResult("")
    data class BlackListedNumber(override val message: String) : SendOtpResult(message)
    data class ErrorTryAgainAfter(override val message: String) : SendOtpResult(message)
    data class ErrorHourlyLimitExceed(override val message: String) :
        SendOtpResult(message)

    data class ErrorDailyLimitExceed(override val message: String) :
        SendOtpResult(message)

    data class GenericError(override val message: String) : SendOtpResult(message)
}
