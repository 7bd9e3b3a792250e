/*
 * Runs the repository's PIN setup on the injected dispatcher and turns its outcome into a Result:
 * Success(Unit) when setupPin returns, and Error wrapping anything it throws.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.auth_data.repository.NgpAuthRepository

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class SetUpPinUseCaseImpl(
    private val authRepository: NgpAuthRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : SetUpPinUseCase {

    override suspend operator fun invoke(pinCode: String): Result<Unit> =
        withContext(coroutineDispatcher) {
            return@withContext try {
                authRepository.setupPin(pinCode)
                Result.Success(Unit)
            } catch (e: Throwable) {
                // Cancellation is rethrown so the caller's coroutine still cancels instead of
                // receiving an Error.
                if (e is CancellationException) throw e
                Result.Error(e)
            }
        }
}
