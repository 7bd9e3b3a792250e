/*
 * Resets the account on the injected dispatcher. The repository call must report the status
 * "success", after which the new access token and then the refresh token are saved and Success is
 * returned. Thrown errors go through ResetAccountResult.mapError, but cancellation is rethrown so
 * the coroutine stops.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.ngp.auth_data.repository.NgpAuthRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class ResetAccountUseCaseImpl(
    private val authRepository: NgpAuthRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : ResetAccountUseCase {

    override suspend fun invoke(): ResetAccountResult {
        return withContext(coroutineDispatcher) {
            runCatching {
                val resetResult = authRepository.resetAccount()
                // The comparison is case-sensitive. Any status other than exactly "success" throws
                // IllegalStateException, which mapError turns into Failure with a null status, and
                // no tokens are saved.
                if (resetResult.refreshStatus != STATUS_SUCCESS) {
                    error("Account reset failed with status: ${resetResult.refreshStatus}")
                }
                authRepository.saveAccessToken(resetResult.accessToken)
                authRepository.saveRefreshToken(resetResult.refreshToken)
                ResetAccountResult.Success
            }
                .fold(
                    onSuccess = { result -> result },
                    onFailure = { throwable ->
                        if (throwable is CancellationException) throw throwable
                        ResetAccountResult.mapError(throwable)
                    }
                )
        }
    }

    companion object {
        private const val STATUS_SUCCESS = "success"
    }
}
