/*
 * Fetches a new token pair from the auth repository and then stores both tokens through it,
 * returning Success(true) once both saves finish. Any Exception is logged with Timber and returned
 * as Error.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.ngp.auth_data.repository.NgpAuthRepository
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

class NgpRefreshTokenUseCaseImpl(
    private val ngpAuthRepository: NgpAuthRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : NgpRefreshTokenUseCase {
    override suspend operator fun invoke(): com.ralrivio.core.util.result.Result<Boolean> {
        return try {
            val refreshToken = ngpAuthRepository.refreshToken()
            // The refresh token is saved before the access token, so if the second save throws,
            // the new refresh token is already stored and Error is returned.
            ngpAuthRepository.saveRefreshToken(refreshToken.refreshToken)
            ngpAuthRepository.saveAccessToken(refreshToken.accessToken)
            com.ralrivio.core.util.result.Result.Success(true)
        } catch (ex: Exception) {
            Timber.e(ex)
            com.ralrivio.core.util.result.Result.Error(ex)
        }
    }
}
