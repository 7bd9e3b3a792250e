/*
 * Turns ProfileRepository's existence check into an availability answer wrapped in the core Result
 * type, and maps any other failure to Result.Error.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.repository.ProfileRepository

import java.util.concurrent.CancellationException

class CheckUserAvailabilityUseCaseImpl(
    private val profileRepository: ProfileRepository
) : CheckUserAvailabilityUseCase {

    override suspend operator fun invoke(
        countryCode: String?,
        email: String?,
        mobile: String?
    ): Result<Boolean> {
        return try {
            // Null arguments are passed to the repository unchanged.
            val exist = profileRepository.checkUserAvailability(countryCode, email, mobile)
            // The repository reports existence, so the value is negated: an existing email yields
            // Success(false), meaning unavailable.
            Result.Success(!exist)
        } catch (e: Throwable) {
            // Cancellation must propagate to the caller
            if (e is CancellationException) throw e
            Result.Error(e)
        }
    }
}
