/*
 * Sends the stored push token and the device UDID to the messaging repository, then saves the
 * token it returns as the device delete token. Each failure is caught into the Result and logged.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.ngp.common_data.repository.MessagingRepository
import timber.log.Timber

class RegisterDeviceTokenUseCaseImpl(
    private val authPrefs: AuthPrefs,
    private val messagingRepository: MessagingRepository,
    private val getDeviceUDIDUseCase: GetDeviceUDIDUseCase
) : RegisterDeviceTokenUseCase {

    override suspend fun invoke(): Result<Unit> {
        return runCatching {
            val deviceUdid = getDeviceUDIDUseCase()

            val pushToken = authPrefs.getPushToken()

            // An empty push token ends the call before any repository request, and the thrown
            // exception becomes the Result failure.
            if (pushToken.isEmpty()) {
                throw Exception("Token is empty to register as device token")
            }

            // A null reply becomes a failure, so deviceDeleteToken is written only after a
            // successful registration.
            val token = messagingRepository.registerDeviceToken(
                deviceUdid,
                pushToken
            ) ?: throw Exception("Failed to register device token")

            authPrefs.deviceDeleteToken = token
        }.onSuccess {
            Timber.tag("InAppMessaging").v("Registered or updated device token")
        }.onFailure {
            Timber.tag("InAppMessaging").d("Failed to register device token: $it")
        }
    }
}
