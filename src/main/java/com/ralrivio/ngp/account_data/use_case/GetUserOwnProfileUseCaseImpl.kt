/*
 * Hands the call straight to ProfileRepository, which already returns the core Result, so no
 * mapping or catching happens here.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.UsersOwnProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository

class GetUserOwnProfileUseCaseImpl(
    private val repo: ProfileRepository,
) : GetUserOwnProfileUseCase {

    override suspend operator fun invoke(): Result<UsersOwnProfile?> {
        return repo.getUserOwnProfile()
    }
}
