/*
 * Requests account deletion for the user id stored in prefs, passing the reason and feedback to
 * the repository unchanged. Anything thrown, including while reading prefs, is mapped through
 * ResetAccountResult.mapError, and a normal return gives Success.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.ngp.auth_data.repository.NgpAuthRepository

class NgpRequestDeletionUseCaseImpl(
    private val authRepository: NgpAuthRepository,
    private val prefs: AuthPrefs
) :
    NgpRequestDeletionUseCase {

    override suspend operator fun invoke(reason: String, feedback: String): ResetAccountResult =
        runCatching {
            val userId = prefs.userIdNgp
            authRepository.requestDeletion(reason, feedback, userId)
        }.fold(
            onSuccess = { ResetAccountResult.Success },
            onFailure = { ResetAccountResult.mapError(it) }
        )
}
