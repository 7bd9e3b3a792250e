/*
 * Sends the restorability check to ProfileRepository and wraps its return value, or any exception
 * it throws, in a result.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.ngp.account_data.repository.ProfileRepository

class CheckAccountRestorableUseCaseImpl(
    private val profileRepository: ProfileRepository
) : CheckAccountRestorableUseCase {

    override suspend fun invoke(userId: String, email: String): Result<Pair<Boolean, Long?>> {
        // This is the standard kotlin.Result, not the core Result used by the other use cases in
        // this package.
        return runCatching {
            profileRepository.checkAccountRestorable(userId = userId, email = email)
        }
    }
}
