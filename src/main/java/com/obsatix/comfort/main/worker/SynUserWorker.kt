/*
 * Runs the user sync as a background WorkManager job and saves its result to preference storage.
 * doWork logs and delegates to syncUser. On success the synced flag, user id and taxi user id are
 * written in that order. On any exception it returns retry so WorkManager reschedules the work.
 */
package com.obsatix.comfort.main.worker

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.AppLogger
import unnamed.PreferenceStorage
import unnamed.UserRepository
import org.koin.core.component.KoinComponent

class SynUserWorker(
    appContext: Context,
    params: WorkerParameters,
    private val userRepository: UserRepository,
    private val preferenceStorage: PreferenceStorage
) : CoroutineWorker(appContext, params), KoinComponent {

    @SuppressLint("RestrictedApi")
    private suspend fun syncUser(): Result {
        return try {
            val response = userRepository.syncUser()
            AppLogger.withTag("FETCH_WORKER").debug("syncUser: $response")
            preferenceStorage.setUserSynced(true)
            preferenceStorage.setUserId(response.id)
            // Taxi data may be absent, so a null taxi user id can be stored.
            preferenceStorage.setTaxiUserId(response.taxi?.userId)
            Result.success()
        } catch (e: Exception) {
            AppLogger.withTag("FETCH_WORKER").error(e)
            // Exceptions from the preference writes after a successful sync also lead to a retry,
            // not a failure.
            Result.retry()
        }
    }

    override suspend fun doWork(): Result {
        AppLogger.withTag("FETCH_WORKER").info("syncUser called")
        return syncUser()
    }
}
