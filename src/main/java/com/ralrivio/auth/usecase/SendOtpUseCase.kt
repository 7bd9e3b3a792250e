/*
 * Sends a one-time code over WhatsApp or SMS through the repository and turns the server's
 * response code into a SendOtpOutput result. execute may first clear the stored request count,
 * then picks the channel from the config and the parameters. Each emitted Result is mapped: errors
 * pass through unchanged, while response codes 0, 4 and 6 each save a different set of repository
 * state before yielding Done, Limited or Sent. Any other code becomes an error carrying the
 * server's message.
 */
package com.ralrivio.auth.usecase

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.AuthRepository
import unnamed.SendOtpParams

class SendOtpUseCase constructor(
    private val repository: AuthRepository,
    private val config: ConfigDataContract.Repository,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<SendOtpParams, SendOtpOutput>(coroutineDispatcher) {

    override fun execute(parameters: SendOtpParams): Flow<Result<SendOtpOutput>> {
        // The reset runs when execute is called, not when the returned flow is collected, so the
        // count is cleared even if nobody collects.
        if (parameters.resetRequests) {
            repository.clearNumOtpRequests()
        }

        // WhatsApp is used only when it is enabled in the config and requested; SMS otherwise
        val response: Flow<Result<GenericResponse>> = if (config.isWhatsAppEnabled()) {
            if (parameters.useWhatsApp)
                repository.sendWhatsAppOtp(parameters.mobileNumber, parameters.countryCode)
            else
                repository.sendSmsOtp(parameters.mobileNumber, parameters.countryCode)
        } else {
            repository.sendSmsOtp(parameters.mobileNumber, parameters.countryCode)
        }

        // The repository writes below run inside map, so they happen once per emitted value and
        // only while the flow is being collected.
        return response.map<Result<GenericResponse>, Result<SendOtpOutput>> {
            when (it) {
                is Result.Error -> Result.Error(it.throwable)
                else -> {
                    // Any non-error result lands here; if its data is null the code is null and
                    // falls through to the final branch, giving an error with a null message.
                    val responseCode = it.data?.responseCode
                    when (responseCode) {
                        0 -> {
                            repository.saveLastOtpRequestDateTime(System.currentTimeMillis())
                            repository.saveMobileNumber(parameters.mobileNumber)
                            repository.saveCountryCode(parameters.countryCode)
                            // Only code 0 increments the request count; code 4 saves the time but
                            // not the count, and code 6 saves neither.
                            repository.incrementNumOtpRequests()
                            Result.Success(SendOtpOutput.Done)
                        }
                        4 -> {
                            repository.saveLastOtpRequestDateTime(System.currentTimeMillis())
                            repository.saveMobileNumber(parameters.mobileNumber)
                            repository.saveCountryCode(parameters.countryCode)
                            Result.Success(SendOtpOutput.Limited(it.data?.message))
                        }
                        6 -> {
                            repository.saveMobileNumber(parameters.mobileNumber)
                            repository.saveCountryCode(parameters.countryCode)
                            Result.Success(SendOtpOutput.Sent(it.data?.message))
                        }
                        else -> Result.Error(Exception(it.data?.message))
                    }
                }
            }
        }
    }
}
