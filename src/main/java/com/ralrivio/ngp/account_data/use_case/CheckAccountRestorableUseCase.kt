/*
 * Declares a suspend use case that checks whether an account can be restored, given a user ID and
 * email.
 */
package com.ralrivio.ngp.account_data.use_case

interface CheckAccountRestorableUseCase {
    suspend operator fun invoke(userId: String, email: String): Result<Pair<Boolean, Long?>>
}
