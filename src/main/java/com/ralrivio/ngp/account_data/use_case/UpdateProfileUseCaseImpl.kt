/*
 * Saves a profile through the repository under the id read from authPrefs.userIdNgp and maps the
 * repository's reply to a Result.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.repository.ProfileRepository

class UpdateProfileUseCaseImpl(
    private val repo: ProfileRepository,
    private val authPrefs: AuthPrefs
) : UpdateProfileUseCase {
    override suspend fun invoke(param: UpdateProfileUseCase.Param): Result<Unit> =
        try {
            val result = repo.saveProfile(param.profile, authPrefs.userIdNgp)
            // Only an explicit isSuccess of true counts as success; a null result or false becomes
            // an Error with a fixed message.
            if (result?.isSuccess == true) Result.Success(Unit)
            else Result.Error(Throwable("Update profile failed"))
        } catch (e: Throwable) {
            Result.Error(e)
        }
}
