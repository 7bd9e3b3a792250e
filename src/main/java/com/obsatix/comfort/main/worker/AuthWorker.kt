/*
 * Background WorkManager job that, when the NGP config flag is off, sends the stored access and
 * refresh tokens to OneCPAuthService and saves the returned pair in AuthPrefs as the oneCP tokens.
 * doWork checks the flag and then hands off to authMPEV.
 */
package com.obsatix.comfort.main.worker

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.ralrivio.core.base.api.OneCPAuthService
import com.ralrivio.core.base.remote.request.AuthPayload
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import timber.log.Timber

class AuthWorker(
    appContext: Context,
    params: WorkerParameters,
    private val marketplaceAuthService: OneCPAuthService,
    private val configRepository: ConfigDataContract.Repository,
    private val pref: AuthPrefs
) : CoroutineWorker(appContext, params) {

    /**
     * Builds the payload, calls the service and stores the response. Any exception from the call
     * or the writes is logged and returned as a failure result, so the worker itself never throws.
     */
    @SuppressLint("RestrictedApi")
    private suspend fun authMPEV(): Result {
        return try {
            // With NGP enabled, a missing NGP token is sent as an empty string.
            val payload = AuthPayload(
                accessToken = if (configRepository.isNgpEnabled()) pref.ngpAccessToken
                    ?: "" else pref.accessToken,
                refreshToken = if (configRepository.isNgpEnabled()) pref.ngpRefreshToken
                    ?: "" else pref.refreshToken,
                clientId = "YOUR_CLIENT_ID"

            )


            val response = marketplaceAuthService.authMPEV(payload)

            Timber.tag("FETCH_WORKER").d("AuthWorker with response :: ${response}")

            // Both tokens are written only after a response arrives, so a failed call leaves the
            // earlier oneCP tokens in place.
            pref.oneCPAccessToken = response.accessToken
            pref.oneCPRefreshToken = response.refreshToken

            Timber.tag("FETCH_WORKER")
                .d("saved oneCPAccessToken")
            Timber.tag("FETCH_WORKER")
                .d("saved oneCPRefreshToken")

            Result.Success()
        } catch (e: Exception) {
            Timber.tag("FETCH_WORKER").e(e)
            Result.Failure()
        }
    }

    override suspend fun doWork(): Result {
        // With NGP enabled, no exchange is made and the job reports success at once.
        if (configRepository.isNgpEnabled()) {
            return Result.success()
        }

        Timber.tag("FETCH_WORKER").d("AuthWorker called")

        return authMPEV()
    }

}
