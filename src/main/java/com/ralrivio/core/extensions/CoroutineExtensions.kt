package com.ralrivio.core.extensions

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Returns normally rather than rethrowing if the waiting coroutine is cancelled during join.
 */
suspend fun Job.joinSafely() {
    try {
        join()
    } catch (e: CancellationException) {
    }
}

fun <T> CancellableContinuation<in T>.resumeIfActive(
    value: T
) {
    // Skips resume once cancelled or completed; resuming twice throws IllegalStateException.
    if (isActive) {
        resume(value)
    }
}
/**
 * Starts a repeating timer that executes a block of code at a specified interval until canceled.
 *
 * @param intervalMillis The delay between iterations in milliseconds. Default is 1000ms (1 second).
 * @param onTick A block of code to be executed on each tick.
 * @return A `Job` representing the coroutine started by this extension.
 *         You can use this job to cancel the operation if needed.
 *
 * Example usage:
 * ```
 * val timerJob = coroutineScope.startRepeatingTimer(500) {
 *     println("Tick: ${System.currentTimeMillis()}")
 * }
 * // To stop the timer after some time:
 * timerJob.cancel()
 * ```
 */
fun CoroutineScope.startRepeatingTimer(
    intervalMillis: Long = 1000,
    onTick: () -> Unit
): Job {
    return this.launch {
        while (isActive) {
            // First tick fires immediately; ticks are spaced intervalMillis plus onTick's run
            // time.
            onTick()
            delay(intervalMillis)
        }
    }
}

/**
 * After it is triggered, it will only execute the first call,
 * the subsequent calls will be ignored for interval [skipMs] (in ms)
 *
 * @param skipMs how long to ignore subsequent calls
 * @param coroutineScope the scope it runs in
 * @param destinationFunction the function you COULD have called, had it not been filtered out
 */
fun <T> throttleFirst(
    skipMs: Long = 300L,
    coroutineScope: CoroutineScope = MainScope(),
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    var throttleJob: Job? = null
    return { param: T ->
        if (throttleJob == null || throttleJob?.isCompleted == true) {
            // Calls during this job's run and skipMs wait are dropped; skipMs 300, calls at 0,
            // 100, 350 ms run at 0 and 350.
            throttleJob = coroutineScope.launch {
                destinationFunction(param)
                delay(skipMs)
            }
        }
    }
}
