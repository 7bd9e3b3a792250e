/*
 * Works out how many seconds remain before another OTP request is allowed, then counts them down
 * once per second. Once the request count reaches the maximum, the longer penalty timeout applies
 * instead of the normal one.
 */
package com.ralrivio.core.usecases

import timber.log.Timber
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CalculateTimeoutOtpUseCaseImpl : CalculateTimeoutOtpUseCase {

    override suspend fun invoke(param: CalculateTimeoutOtpUseCase.Param): Flow<Long> {
        // Whole seconds since the last request, read as epoch millis; integer division truncates,
        // so 1999 ms counts as 1 s.
        val timeElaapted =
            (Duration.between(Instant.ofEpochMilli(param.lastOtpRequestDateTime), Instant.now()).toMillis() / 1000)
        val maxOtpRequestMins = if (param.numberOfOtpRequest >= param.maxOtpRequests)
            param.maxOtpRequestTimeoutInMin
        else
            param.otpTimeoutInMin

        val maxOtpRequestSeconds = maxOtpRequestMins * 60

        // The value is in seconds. With a 2-minute window (120 s), 45 s elapsed gives 75, while
        // 130 s elapsed restarts at the full 120.
        val timeOutMillis =
            if (timeElaapted < maxOtpRequestSeconds)
                maxOtpRequestSeconds - timeElaapted
            else
                maxOtpRequestSeconds

        Timber.d(
            "otpTimeOutInMin: ${param.otpTimeoutInMin} " +
                "\nmaxOtpRequest: ${param.maxOtpRequests} " +
                "\nmaxOtpRequestTimeOutInMin: ${param.maxOtpRequestTimeoutInMin} " +
                "\nlastOtpRequestDateTime: ${param.lastOtpRequestDateTime} " +
                "\nnumberOfOtpRequest: ${param.numberOfOtpRequest} " +
                "\ntimeOutMillis: $timeOutMillis " +
                "\ntimeElaapted: $timeElaapted",
        )

        return countDownFlow(timeOutMillis)
    }

    /**
     * A cold flow that emits from start down to end inclusive, one second apart; start 3 emits 3,
     * 2, 1, 0, restarting on each collection.
     */
    private fun countDownFlow(start: Long, end: Long = 0) = flow {
        var currentTime = start
        while (currentTime >= end) {
            emit(currentTime)
            delay(1000)
            currentTime -= 1
        }
    }
}
