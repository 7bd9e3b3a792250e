/*
 * Contract for requesting account deletion with a reason and free-text feedback, answering with a
 * ResetAccountResult.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

interface NgpRequestDeletionUseCase {
    suspend operator fun invoke(reason: String, feedback: String): ResetAccountResult
}
