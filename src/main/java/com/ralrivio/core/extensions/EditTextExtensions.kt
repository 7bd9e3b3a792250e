package com.ralrivio.core.extensions

import android.widget.EditText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber as Logger
import kotlinx.coroutines.CoroutineScope as rt2

private const val FOCUS_DELAY_MILLIS = 100L
/**
 * File-level, so a new request on any EditText cancels the pending one on another.
 */
private var latestFocusJob: Job? = null

fun EditText.requestFocusWithDelay(
    millis: Long = FOCUS_DELAY_MILLIS,
    coroutineScope: rt2 = MainScope(),
) {
    // Cancel any existing job
    latestFocusJob?.cancel()
    latestFocusJob = coroutineScope.launch {
        try {
            delay(millis)

            // The view may have been detached during the delay.
            if (isAttachedToWindow) {
                requestFocus()
            }
        } catch (e: CancellationException) {
            Logger.i("Focus request was cancelled: ${e.message}")
            // Rethrown so cancellation still propagates; other exceptions are only logged.
            throw e
        } catch (e: Exception) {
            Logger.e("Exception during focus request: ${e.message}")
        } finally {
            if (latestFocusJob === coroutineContext[Job]) {
                latestFocusJob = null
            }
        }
    }
}
