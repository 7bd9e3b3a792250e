/*
 * Sends a one-time code through the OTP repository and turns the outcome into a SendOtpResult,
 * running all of the work on the injected dispatcher. Before the send it may drop a leftover
 * access token and reset the stored request counter. After a successful send it records when, by
 * which connection and to which account the code went, stores the unverified phone details and
 * increments the counter. Exceptions thrown during these steps are caught and mapped by their
 * error code to a specific result.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.ngp.auth_data.repository.NgpAuthRepository
import com.ralrivio.ngp.auth_data.repository.NgpOtpRepository
import com.ralrivio.ngp.common_data.use_case.GetDeviceUDIDUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCase.Companion.ERROR_BLACK_LISTED
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCase.Companion.ERROR_DAILY_LIMIT_EXCEED
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCase.Companion.ERROR_HOURLY_LIMIT_EXCEED
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCase.Companion.ERROR_TRY_AGAIN_AFTER
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCase.Companion.SUCCESS_STATUS
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCase.Parameter

internal class NgpSendOtpUseCaseImpl constructor(
    private val otpRepository: NgpOtpRepository,
    private val authRepository: NgpAuthRepository,
    private val getDeviceUDIDUseCase: GetDeviceUDIDUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : NgpSendOtpUseCase {

    /**
     * The account id is the email for Email, or an empty string if no email is set. For any other
     * connection it is the country code joined to the mobile, so "+44" and "7700" give "+447700".
     */
    private fun saveLastOtpRequest(parameter: Parameter) {
        val accountId = when (parameter.connection) {
            Connection.Email -> parameter.email ?: ""
            else -> "${parameter.countryCode}${parameter.mobile}"
        }
        otpRepository.saveLastOtpRequestDateTime(System.currentTimeMillis())
        otpRepository.saveLastOtpRequestConnection(parameter.connection.type)
        otpRepository.saveLastOtpRequestAccountId(accountId)
    }

    /**
     * Details are stored only for the two phone-based connections listed, and only when the caller
     * asked for it. Email requests store nothing.
     */
    private fun saveUnverifiedInfoIfNeeded(parameter: Parameter) {
        when (parameter.connection) {
            Connection.Sms, Connection.WhatsApp -> {
                if (parameter.shouldSaveUnverifiedInfo) {
                    otpRepository.saveUnverifiedInfo(
                        parameter.mobile,
                        parameter.countryCode
                    )
                }
            }
            else -> {
                // Nothing to save for other connections.
            }
        }
    }

    /**
     * The try block wraps every step, so a failure in token removal, counter clearing or the
     * device id lookup also ends up in the catch and becomes a result.
     */
    override suspend operator fun invoke(
        parameters: Parameter
    ): SendOtpResult = withContext(coroutineDispatcher) {
        try {
            // The token is removed only for non-email connections that set
            // shouldRemoveAccessToken. Email sends leave it in place.
            if (parameters.connection != Connection.Email) {
                if (parameters.shouldRemoveAccessToken) {
                    authRepository.removeResidualAccessToken()
                }
            }
            // Clearing happens before the send, so the counter is reset even if the send then
            // fails.
            if (parameters.shouldClearRequestNum) {
                otpRepository.clearNumOtpRequests()
            }
            val udid = getDeviceUDIDUseCase()
            val response = otpRepository.sendOtp(parameters, udid)
            // Only a status exactly equal to SUCCESS_STATUS counts as success. Any other status
            // returns GenericError with the response message and saves or counts nothing.
            when (response.status) {
                SUCCESS_STATUS -> {
                    saveLastOtpRequest(parameters)
                    saveUnverifiedInfoIfNeeded(parameters)
                    // The counter goes up only on success, after the request details are saved.
                    otpRepository.incrementNumOtpRequests()
                    SendOtpResult.Success
                }
                else -> {
                    SendOtpResult.GenericError(
                        response.message
                    )
                }
            }
        } catch (e: Exception) {
            // Unverified info is saved for every API error code before branching. The last-request
            // record is saved only for the blacklist code.
            if (e is NGPApiError) {
                saveUnverifiedInfoIfNeeded(parameters)
                when (e.error.code) {
                    ERROR_DAILY_LIMIT_EXCEED -> {
                        SendOtpResult.ErrorDailyLimitExceed(
                            e.error.message
                        )
                    }
                    ERROR_BLACK_LISTED -> {
                        saveLastOtpRequest(parameters)
                        SendOtpResult.BlackListedNumber(
                            e.error.message
                        )
                    }
                    ERROR_HOURLY_LIMIT_EXCEED -> {
                        SendOtpResult.ErrorHourlyLimitExceed(
                            e.error.message
                        )
                    }
                    ERROR_TRY_AGAIN_AFTER -> {
                        SendOtpResult.ErrorTryAgainAfter(
                            e.error.message
                        )
                    }
                    else -> {
                        SendOtpResult.GenericError(
                            e.error.message
                        )
                    }
                }
            } else {
                // Exceptions that are not API errors become GenericError with the exception
                // message, or an empty string when it has none.
                SendOtpResult.GenericError(
                    e.message ?: ""
                )
            }
        }
    }
}
