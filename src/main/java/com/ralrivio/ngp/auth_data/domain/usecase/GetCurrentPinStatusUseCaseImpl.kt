/*
 * Fetches the PIN status from the repository on the injected dispatcher and wraps it in a Result.
 * Any thrown error becomes Result.Error.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.domain.PinStatusAndConfig
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.auth_data.repository.NgpAuthRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetCurrentPinStatusUseCaseImpl(
    private val authRepository: NgpAuthRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) : GetCurrentPinStatusUseCase {

    override suspend fun invoke(
        forcedRemote: Boolean
    ): Result<PinStatusAndConfig> {
        return withContext(coroutineDispatcher) {
            try {
                val data = authRepository.getPinStatus()
                Result.Success(data)
            } catch (throwable: Throwable) {
                // Cancellation is rethrown rather than wrapped, so a cancelled caller stops
                // instead of receiving an Error result.
                if (throwable is CancellationException) {
                    throw throwable
                }
                Result.Error(throwable)
            }
        }
    }
}
