/*
 * Sends an account deletion request through the profile service and, only when the response code
 * is 0, schedules one-time DeleteCTProfileWorker work for the stored analytics user id.
 */
package com.ralrivio.taxi_data.repository.accountdeletion

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.worker.DeleteCTProfileWorker
import java.util.concurrent.TimeUnit
import unnamed.ProfileService
import io.reactivex.Single

class AccountDeletionRemoteData(
    private val profileService: ProfileService,
    private val prefs: AuthPrefs,
    private val appContext: Context
) : AccountDeletionDataContract.Remote {

    override fun deleteAccount(reason: String, feedback: String): Single<GenericResponse> {
        // doOnSuccess runs before the response reaches subscribers and leaves the response as it
        // is. A non-zero code or an error schedules nothing.
        return profileService.deleteAccount(reason, feedback)
            .doOnSuccess { response ->
                if (response.responseCode == 0) {
                    enqueueDeleteProfileWork()
                }
            }
    }

    private fun enqueueDeleteProfileWork() {
        val identity = prefs.analyticsUserId
        // With no analytics user id there is nothing to key the work on, so no work is scheduled.
        if (identity.isEmpty()) return

        // The work gets the id under the key "identity". Failed attempts are retried with
        // exponential backoff starting at 15 minutes. Because the unique work name is the id and
        // the policy is KEEP, a request for an id that already has unfinished work is dropped.
        val inputData = workDataOf("identity" to identity)
        val workRequest = OneTimeWorkRequest.Builder(DeleteCTProfileWorker::class.java)
            .setInputData(inputData)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15, TimeUnit.MINUTES)
            .build()
        // One unique job per analytics user id
        WorkManager.getInstance(appContext)
            .beginUniqueWork(identity, ExistingWorkPolicy.KEEP, workRequest)
            .enqueue()
    }
}
