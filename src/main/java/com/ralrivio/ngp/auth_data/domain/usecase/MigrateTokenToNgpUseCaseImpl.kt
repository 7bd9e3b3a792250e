/*
 * Migrates the profile only when the repository reports no earlier migration. It then exchanges
 * the token and stores the returned NGP access and refresh tokens in AuthPrefs. runCatching turns
 * any exception from these steps into a failed Result.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.ngp.auth_data.repository.NgpAuthRepository
import com.ralrivio.ngp.auth_data.util.toData
import timber.log.Timber

internal class MigrateTokenToNgpUseCaseImpl(
  private val authRepository: NgpAuthRepository,
  private val authPrefs: AuthPrefs,
) : MigrateTokenToNgpUseCase {

  override suspend operator fun invoke(getProfile: suspend () -> MigrateTokenToNgpUseCase.Params?): Result<Unit> {
    return runCatching {
      val hasMigrated = authRepository.checkTokenMigration()
      Timber.d("Has Migrated token to NGP: $hasMigrated")
      if (!hasMigrated) {
        // A null profile throws, so the exchange is skipped. A non-numeric analytics user id such
        // as "abc" becomes 0.
        val params = getProfile.invoke()?.toData(
          accessToken = authPrefs.accessToken,
          userId = authPrefs.analyticsUserId.toIntOrNull() ?: 0,
        ) ?: throw Exception("Error while getting profile")
        authRepository.migrateProfileToNgp(params)
        Timber.i("Migration success")
      }
      val ngpAuth = authRepository.exchangeTokenToNgp()

      Timber.i("Token exchange success")
      authPrefs.ngpAccessToken = ngpAuth.accessToken
      authPrefs.ngpRefreshToken = ngpAuth.refreshToken
    }
  }
}
