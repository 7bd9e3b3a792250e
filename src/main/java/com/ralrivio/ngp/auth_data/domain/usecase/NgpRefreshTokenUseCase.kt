/*
 * Contract for refreshing the session tokens, which returns a Boolean wrapped in Result.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

interface NgpRefreshTokenUseCase {
    suspend operator fun invoke(): com.ralrivio.core.util.result.Result<Boolean>
}
