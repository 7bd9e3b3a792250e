/*
 * Removes the stored device delete token on the messaging backend, identified by the device UDID,
 * and retries the network call. Exceptions from any step are caught and returned as a
 * kotlin.Result failure, and the outcome is logged.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.ngp.common_data.repository.MessagingRepository
import kotlinx.coroutines.delay
import timber.log.Timber

class DeleteDeviceTokenUseCaseImpl(
    private val authPrefs: AuthPrefs,
    private val messagingRepository: MessagingRepository,
    private val getDeviceUDIDUseCase: GetDeviceUDIDUseCase,
) : DeleteDeviceTokenUseCase {

    override suspend fun invoke(): Result<Unit> {
        return runCatching {
            val deviceUDID = getDeviceUDIDUseCase()
            // With no stored token, this non-local return exits invoke directly with success. It
            // skips both the network call and the logging in the also block.
            val deleteToken = authPrefs.deviceDeleteToken ?: return Result.success(Unit)

            // Retry if this fails.
            retryWithDelay {
                messagingRepository.deleteDeviceToken(deviceUDID, deleteToken)
            }
            // The token is cleared only after a remote delete succeeded. After a failure it stays
            // stored, so a later call can try again.
            authPrefs.deviceDeleteToken = null
        }.also { result ->
            if (result.isSuccess) {
                Timber.tag("InAppMessaging").i("Deleted device token")
            }
            result.exceptionOrNull()?.let { exception ->
                Timber.tag("InAppMessaging").d("Failed to delete device token: $exception")
            }
        }
    }

    private suspend fun retryWithDelay(
        maxAttempts: Int = 3,
        delayDurationMillis: Long = 500L,
        block: suspend () -> Unit,
    ) {
        // With the defaults, repeat runs two guarded attempts, each followed by a 500 ms delay on
        // failure. The third attempt below runs unguarded, so its exception reaches runCatching.
        repeat(maxAttempts - 1) { attempt ->
            try {
                block()
                // Leaves retryWithDelay itself, not just the repeat lambda, so the block does not
                // run again after a success.
                return
            } catch (e: Throwable) {
                Timber.tag("InAppMessaging").d("Failed($attempt) to delete device token: $e")
                delay(delayDurationMillis)
            }
        }
        block()
    }
}
