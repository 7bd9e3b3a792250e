/*
 * Declares a suspending profile update that takes the profile wrapped in Param and reports the
 * outcome as a Result.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile

interface UpdateProfileUseCase {
    suspend operator fun invoke(param: Param): Result<Unit>

    data class Param(
        val profile: NgpUserProfile
    )
}
