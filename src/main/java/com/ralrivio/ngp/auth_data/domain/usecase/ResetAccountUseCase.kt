/*
 * Declares the account reset operation, whose outcome is a ResetAccountResult.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

interface ResetAccountUseCase {
    suspend operator fun invoke(): ResetAccountResult
}
