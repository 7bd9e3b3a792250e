/*
 * Resets the PIN through the repository on the injected dispatcher. It returns Success(Unit) when
 * the call returns normally and Error holding the throwable otherwise.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.auth_data.domain.payload.ResetPinPayload
import com.ralrivio.ngp.auth_data.repository.NgpAuthRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class ResetPinUseCaseImpl(
    private val authRepository: NgpAuthRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : ResetPinUseCase {

    override suspend fun invoke(payload: ResetPinPayload): Result<Unit> {
        return withContext(coroutineDispatcher) {
            try {
                authRepository.resetPin(payload)
                Result.Success(Unit)
            } catch (throwable: Throwable) {
                // Cancellation must propagate so the coroutine stops
                if (throwable is CancellationException) throw throwable
                // Every other throwable, including JVM errors, is wrapped rather than thrown. The
                // cancellation check above uses java.util.concurrent.CancellationException, which
                // kotlinx.coroutines' CancellationException aliases on the JVM.
                Result.Error(throwable)
            }
        }
    }
}
