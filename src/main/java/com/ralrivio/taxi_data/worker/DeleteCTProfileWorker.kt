/*
 * WorkManager coroutine job that asks ClevertapService to delete the profile for an identity
 * passed in its input data, and logs the response or error. A missing identity or a non-retryable
 * HTTP error ends in failure. Listed throttling and server codes, and IO errors, ask WorkManager
 * to retry under its backoff policy.
 */
package com.ralrivio.taxi_data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.ralrivio.taxi_data.api.request.CTDeleteProfileRequest
import com.ralrivio.taxi_data.api.service.ClevertapService
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

class DeleteCTProfileWorker(
    appContext: Context,
    params: WorkerParameters,
    private val service: ClevertapService,
) : CoroutineWorker(appContext, params) {

    companion object {
        const val KEY_IDENTITY = "identity"
    }

    override suspend fun doWork(): Result {
        // Callers must put the identity under KEY_IDENTITY, or the work fails at once without
        // making a request.
        val identity = inputData.getString(KEY_IDENTITY) ?: return Result.failure()
        return try {
            val response = service.deleteProfile(CTDeleteProfileRequest(identity = identity))
            Timber.tag("DeleteCTProfileWorker").i(response.toString())
            Result.success()
        } catch (httpException: HttpException) {
            Timber.tag("DeleteCTProfileWorker").e(httpException)
            when (httpException.code()) {
                // Only these statuses are retried; any other status, such as 404, fails for good.
                429, 500, 503, 555 -> Result.retry()
                else -> Result.failure()
            }
        } catch (networkException: IOException) {
            Timber.tag("DeleteCTProfileWorker").e(networkException)
            Result.retry()
        }
    }
}
