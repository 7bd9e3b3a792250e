/*
 * Bridges a callback-style status listener to a suspended coroutine, which resumes normally on
 * success and throws on failure.
 */
package com.obsatix.comfort

import com.quamera.nofsdk.request.StatusCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class NetsInitCallback(private val continuation: Continuation<Unit>) :
    StatusCallback<String, String> {

    override fun failure(result: String) {
        // The failure text becomes the exception message, thrown at the suspension point.
        continuation.resumeWithException(Exception(result))
    }

    override fun success(result: String) {
        // The success string is dropped; only completion matters.
        continuation.resume(Unit)
    }
}
