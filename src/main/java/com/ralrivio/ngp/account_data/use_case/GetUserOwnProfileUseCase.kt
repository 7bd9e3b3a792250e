/*
 * Declares a use case that loads the user's own profile, which may be null.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.UsersOwnProfile

interface GetUserOwnProfileUseCase {
    suspend operator fun invoke(): Result<UsersOwnProfile?>
}
