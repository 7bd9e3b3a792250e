/*
 * Verifies an OTP code through NgpOtpRepository on the injected dispatcher and, for a verified
 * code, may log the user in with the OTP session token as a bearer credential. A successful login
 * stores the access and refresh tokens and resets the OTP request state. A device token is then
 * registered if chat is enabled. Every failure, whether a rejected code, an API error or any other
 * exception, is returned as NgpVerifyOtpResult.Fail, except cancellation, which is rethrown.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.ngp.auth_data.repository.NgpAuthRepository
import com.ralrivio.ngp.auth_data.repository.NgpOtpRepository
import com.ralrivio.ngp.common_data.use_case.GetDeviceUDIDUseCase
import com.ralrivio.ngp.common_data.use_case.RegisterDeviceTokenUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class NgpVerifyOtpUseCaseImpl(
    internal val otpRepository: NgpOtpRepository,
    internal val authRepo: NgpAuthRepository,
    internal val getDeviceUDIDUseCase: GetDeviceUDIDUseCase,
    private val registerDeviceTokenUseCase: RegisterDeviceTokenUseCase,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val config: ConfigDataContract.Repository,

    ) :
    NgpVerifyOtpUseCase {
    /**
     * Registration runs after every verified code, whether or not a login happened, and is skipped
     * entirely when chat is disabled.
     */
    private suspend fun registerDeviceToken() {
        if (!config.isChatEnabled()) return
        registerDeviceTokenUseCase()
    }

    override suspend fun invoke(parameters: NgpVerifyOtpUseCase.Parameter): NgpVerifyOtpResult =
        withContext(coroutineDispatcher) {
            try {
                // numbers that support WhatsApp are verified over WhatsApp
                val parameter = if (parameters.isWhatsAppSupportedNumber) {
                    parameters.copy(connection = Connection.WhatsApp)
                } else {
                    parameters
                }
                // The device UDID is fetched here and fetched again for the login call.
                val otpResult = otpRepository.verifyOtp(
                    parameter,
                    getDeviceUDIDUseCase()
                )
                Timber.d("result : $otpResult")
                if (otpResult.verified) {
                    val countryCode = parameter.countryCode
                    val mobile = parameter.mobile

                    // Login needs a non-email channel, both mobile and countryCode present, and
                    // shouldLogin set, so an email verification returns Success without logging
                    // in.
                    if (parameter.connection != Connection.Email && mobile != null && countryCode != null && parameter.shouldLogin) {
                        // make api call to login
                        val otpBearerToken = String.format(
                            NgpVerifyOtpUseCase.OTP_SESSION_TOKEN_PATTERN,
                            otpResult.otpSessionToken
                        )
                        val authResult = authRepo.login(
                            countryCode,
                            mobile,
                            otpBearerToken,
                            getDeviceUDIDUseCase()
                        )
                        // With an empty access token nothing is saved or cleared, yet Success is
                        // still returned below.
                        if (authResult.accessToken.isNotEmpty()) {
                            authRepo.saveAccessToken(authResult.accessToken)
                            authRepo.saveRefreshToken(authResult.refreshToken)
                            otpRepository.clearUnverifiedOtpDetails()
                            otpRepository.clearNumOtpRequests()
                            otpRepository.saveVerifiedInfo(
                                mobile,
                                countryCode,
                            )
                        }
                    }
                    registerDeviceToken()
                    // Success carries the OTP session token, not the login tokens.
                    return@withContext NgpVerifyOtpResult.Success(
                        otpSessionToken = otpResult.otpSessionToken
                    )
                } else {
                    // A rejected code yields Fail with a message the OTP screens show.
                    return@withContext NgpVerifyOtpResult.Fail(message = "The OTP is incorrect or has expired. Please try again.")
                }
            } catch (e: NGPApiError) {
                // NGPApiError is caught before the generic Exception so the API's own message and
                // code reach the caller.
                return@withContext NgpVerifyOtpResult.Fail(
                    message = e.error.message,
                    code = e.error.code
                )
            } catch (e: Exception) {
                // Rethrowing keeps coroutine cancellation propagating instead of being turned into
                // a Fail.
                if (e is CancellationException) throw e
                // An exception with a null message yields an empty message string.
                return@withContext NgpVerifyOtpResult.Fail(
                    message = e.message ?: ""
                )
            }

        }
}
