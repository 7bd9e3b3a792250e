/*
 * Requests focus on an EditText after a short delay and keeps at most one request pending across
 * the whole app. Each call cancels the job held in the file-level field before launching a new
 * one, and the job clears that field when it finishes.
 */
package com.ralrivio.core.extensions

import android.widget.EditText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope

private const val FOCUS_DELAY_MILLIS = 100L
private var latestFocusJob: Job? = null

fun EditText.requestFocusWithDelay(
    millis: Long = FOCUS_DELAY_MILLIS,
    coroutineScope: CoroutineScope = MainScope(),
) {
    // Cancel any existing job
    latestFocusJob?.cancel()
    latestFocusJob = coroutineScope.launch {
        try {
            delay(millis)

            // Skips focusing if the view was detached during the delay.
            if (isAttachedToWindow) {
                requestFocus()
            }
        } catch (e: CancellationException) {
            Timber.i("Focus request was cancelled: ${e.message}")
            // Rethrown so that cancellation still propagates to the coroutine.
            throw e
        } catch (e: Exception) {
            Timber.e("Exception during focus request: ${e.message}")
        } finally {
            // Clears the field only if it still holds this job, because a newer call may already
            // have replaced it and nulling it would lose that job's handle.
            if (latestFocusJob === coroutineContext[Job]) {
                latestFocusJob = null
            }
        }
    }
}
