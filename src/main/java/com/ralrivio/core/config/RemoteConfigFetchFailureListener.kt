/*
 * Resumes a suspended Boolean continuation with false when a Play services task fails, so the
 * waiting caller treats the fetch as unsuccessful.
 */
package com.ralrivio.core.config

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class RemoteConfigFetchFailureListener(private val continuation: Continuation<Boolean>) :
    OnFailureListener {
    override fun onFailure(tr: Exception) {
        // The completion listener may already have resumed the continuation
        try {
            continuation.resume(false)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

}
