/*
 * Reads the account safety badge duration from the settings repository and returns null on any
 * failure, turning exceptions into a nullable result. Coroutine cancellation is the only exception
 * rethrown, so the coroutine machinery still sees it.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository
import java.util.concurrent.CancellationException

class GetAccountSafetyNewBadgeDurationUseCaseImpl(
    private val settingRepository: NgpSettingRepository
) : GetAccountSafetyNewBadgeDurationUseCase {
    override suspend operator fun invoke(): Long? {
        val result = try {
            Result.Success(settingRepository.getAccountSafetyNewBadgeDuration())
        } catch (e: Throwable) {
            // Cancellation must propagate
            if (e is CancellationException) throw e
            Result.Error(e)
        }
        // A failed fetch always yields null. The value is returned only on success.
        return if (result.exceptionOrNull() == null) {
            result.data
        } else null
    }
}
