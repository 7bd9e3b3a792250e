/*
 * Runs as a WorkManager coroutine job that makes the geofence helper register its geofences again
 * even if they already exist, returning success or, when any exception is thrown, failure.
 */
package com.obsatix.comfort.welcomesg

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import timber.log.Timber

class GeofenceRestoreWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val geofenceHelper: GeofenceHelper
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            Timber.tag("WelcomeSG").d("GeofenceRestoreWorker doWork() called")
            // re-register geofences
            geofenceHelper.registerGeofences(forceReregister = true)
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure result ends this run without a WorkManager retry.
            Result.failure()
        }
    }
}
