/*
 * Contract for logging the user out, which reports Unit on success or a wrapped error through
 * Result.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

interface NgpLogoutUseCase {
    suspend operator fun invoke(): com.ralrivio.core.util.result.Result<Unit>
}
