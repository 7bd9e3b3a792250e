/*
 * Reclaims an account through the profile repository, which returns an access and refresh token
 * pair, and stores both in the auth prefs when the access token is non-empty. Failures become
 * Result.Error, while cancellation is rethrown.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import java.util.concurrent.CancellationException

class ReclaimAccountUseCaseImpl(
    private val profileRepository: ProfileRepository,
    private val prefs: AuthPrefs,
) : ReclaimAccountUseCase {
    override suspend operator fun invoke(
        currentUserId: String,
        restoreUserId: Long,
        emailOtpSessionToken: String,
        salutation: String?,
        paxName: String?,
        birthDate: String?,
    ): Result<Unit> {
        return try {
            val (accessToken, refreshToken) = profileRepository.reclaimAccount(
                currentUserId = currentUserId,
                restoreUserId = restoreUserId,
                emailOtpSessionToken = emailOtpSessionToken,
                salutation = salutation,
                paxName = paxName,
                birthDate = birthDate,
            )
            // An empty access token leaves the stored tokens as they were, yet the call still
            // reports success.
            if (accessToken.isNotEmpty()) {
                prefs.ngpAccessToken = accessToken
                prefs.ngpRefreshToken = refreshToken
            }
            Result.Success(Unit)
        } catch (t: Throwable) {
            // Cancellation goes on to the caller instead of becoming an error result.
            if (t is CancellationException) throw t
            Result.Error(t)
        }
    }
}
