/*
 * Turns the time left before a future moment, minus a threshold in minutes, into a flow that ticks
 * once per second. Only its last tick emits Success(true). execute throws before building any flow
 * when that remainder is zero or negative.
 */
package com.ralrivio.zig_around_data.usecase

import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.shared.bus.utils.exceptions.NumberException
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class CountDownUseCase(
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<CountDownUseCase.CountDownParams, Boolean>(coroutineDispatcher) {

    data class CountDownParams(
        val currentTime: LocalDateTime,
        val futureTime: LocalDateTime,
        val threshold: Int
    ) {
        override fun toString(): String =
            "Parameter(currentTime=$currentTime, futureTime=$futureTime, threshold=$threshold)"
    }

    // A factory to produce the countdown flow
    private val timerFactory: (durationMillis: Long) -> Flow<Result<Boolean>> = { timeLeft: Long ->
        (timeLeft downTo 0).asFlow()
            .onEach { delay(1000L) }
            .map { value ->
                Result.Success(value == 0L)
            }
    }

    override fun execute(parameters: CountDownParams): Flow<Result<Boolean>> {
        // Seconds left until the threshold (in minutes) before the future time
        val millis = Duration.between(parameters.currentTime, parameters.futureTime).seconds - (parameters.threshold * 60)
        // Example: currentTime 10:00, futureTime 10:30 and threshold 5 give 1800 − 300 = 1500
        // seconds. A threshold of 30 or more gives zero or less and throws.
        if (millis <= 0) {
            throw NumberException.NonPositiveNumber("Elapsed time was: $millis")
        }

        // The flow counts 1500 down to 0 and waits one second before each value, so it emits 1501
        // results, all false except the last.
        return timerFactory(millis)
    }

}
