/*
 * When the fetch task completes, reports its success to a suspended caller, then publishes config
 * through the data source and logs the current flags.
 */
package com.ralrivio.core.config

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class RemoteConfigFetchSuccessListener(
    private val continuation: Continuation<Boolean>,
    private val remoteConfigDataSource: RemoteConfigDataSource
) :
    OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // Resumes the caller before publishing; on a failed task this is false, and the failure
        // listener may also try to resume.
        continuation.resume(task.isSuccessful)
        // Runs whether or not the fetch succeeded.
        remoteConfigDataSource.publishConfig()
        Timber.d("FirebaseFeatureFlagCache all loaded : ${remoteConfigDataSource.flowFeatureFlags().replayCache.first()}")
    }

}
