/*
 * Counts down to a deadline on a monotonic clock. It publishes the remaining milliseconds through
 * a StateFlow and a single signal through a SharedFlow when the count reaches zero. startUntil
 * turns a relative duration into an absolute elapsed-clock target. One coroutine loop in the
 * caller's scope then recomputes the remaining time at each wake-up, so lateness in delay never
 * adds up. cancel stops the loop and resets the state to zero without signalling finish.
 */
package com.ralrivio.ngp.car_ride_ui.util

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class CountdownTicker(
    private val scope: CoroutineScope,
    private val tickMillis: Long = 1_000L,
    private val minFrameDelayMillis: Long = 16L,
    private val monotonicNow: () -> Long = { SystemClock.elapsedRealtime() }
) {
    private val tag = CountdownTicker::class.simpleName ?: "CountdownTicker"
    data class State(val remainingMillis: Long = 0L)

    private val _state = MutableStateFlow(State(0))
    val state: StateFlow<State> = _state.asStateFlow()

    // Emits when the timer finishes
    private val _finished = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val finished: SharedFlow<Unit> = _finished.asSharedFlow()

    private var tickerJob: Job? = null
    private var endAtElapsed: Long? = null

    val isRunning: Boolean
        get() = tickerJob?.isActive == true

    private fun startTicker() {
        tickerJob?.cancel()
        val target = endAtElapsed ?: return

        tickerJob = scope.launch {
            while (true) {
                val now = monotonicNow()
                val remaining = target - now

                if (remaining <= 0L) {
                    Timber.tag(tag).d("end timer at ${System.currentTimeMillis()}")
                    endAtElapsed = null
                    _state.value = State(0L)
                    _finished.tryEmit(Unit)
                    break
                }

                _state.value = State(remaining)

                val rem = remaining % tickMillis
                // This aligns wake-ups to whole ticks of remaining time. For example, with 2350 ms
                // left and a 1000 ms tick, the loop waits 350 ms, then 1000 ms from 2000. With 10
                // ms left, the wait is raised to the 16 ms floor, so the next pass sees a
                // remaining time of zero or less and finishes.
                val delayThisPeriod = (if (rem == 0L) minOf(tickMillis, remaining) else minOf(rem, tickMillis))
                    .coerceAtLeast(minFrameDelayMillis)

                delay(delayThisPeriod)
            }
        }
    }

    private fun startUntilElapsed(targetElapsed: Long) {
        endAtElapsed = targetElapsed
        startTicker()
    }

    fun startUntil(remainingMillis: Long) {
        val nowElapsed = monotonicNow()
        // A negative duration is clamped to zero, so the target equals now and the loop finishes
        // on its first pass.
        startUntilElapsed(nowElapsed + remainingMillis.coerceAtLeast(0L))
    }

    fun cancel() {
        tickerJob?.cancel()
        tickerJob = null
        endAtElapsed = null
        _state.value = State(0L)
    }
}
