/*
 * Computes how long the user must wait before requesting another one-time code, and exposes that
 * wait as a countdown that ticks once per second. Both public methods read the last request time
 * and the request count from AuthPrefs. They take the timeout from the first value of the settings
 * flow. invoke turns the wait into a Flow of seconds left and fraction left, while
 * verifyBlockedOtpRequest reports whether the wait is still running.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class CalculateTimeoutOtpUseCaseImpl(
    private val getSettingUseCase: GetSettingUseCase,
    private val authPrefs: AuthPrefs,
) : CalculateTimeoutOtpUseCase {

    // Emits (secondsLeft, secondsLeft / total) once per second, counting down from start to end.
    private fun countDownFlow(
        start: Long,
        end: Long = 0,
        totalTimeoutSeconds: Long = start
    ): Flow<Pair<Long, Float>> = flow {
        // A zero or negative total becomes 1 so the division never divides by zero; for example, a
        // start of 0 emits (0, 0f).
        val total = totalTimeoutSeconds.takeIf { it > 0 } ?: 1L
        // The range is inclusive, so a start of 3 emits 3, 2, 1 and 0, with a one-second delay
        // after each one, the last included.
        for (second in start downTo end) {
            emit(second to second.toFloat() / total)
            delay(1000)
        }
    }

    private fun getLastOtpRequestDateTimestamp() = authPrefs.lastOtpRequestDateTime
    private fun getNumberOfOtpRequest() = authPrefs.numOtpRequests

    private suspend fun getOtpTimeoutInSec(): Long {
        val settingResult = getSettingUseCase.invoke().firstOrNull()
        val settingUseCase = settingResult?.getOrNull()
        // A missing setting or a failed result gives null, which orZero turns into 0 seconds. Once
        // the stored count reaches otpMaxReq, the max-request window applies instead; for example,
        // 2 minutes gives 120 seconds.
        return settingUseCase?.run {
            val timeOutMin = this.otpTimeOutInMin
            val maxReqOfTime = this.otpMaxReqTimeInMin
            val isExpiredMaxRequest = getNumberOfOtpRequest() >= this.otpMaxReq
            if (isExpiredMaxRequest) 60 * maxReqOfTime
            else 60 * timeOutMin
        }.orZero().toLong()
    }

    private fun getLastOtpAccountId() = authPrefs.lastOtpRequestAccountId

    private fun getLastOtpRequestConnection() = authPrefs.lastOtpRequestConnection

    private fun getRemainingTimeoutInSec(): Long {
        val elapsedTimeMillis =
            Duration.between(
                Instant.ofEpochMilli(getLastOtpRequestDateTimestamp()),
                Instant.now()
            ).toMillis()
        // Returns the whole seconds elapsed since the stored request time, truncated; for example,
        // 90500 ms gives 90.
        return elapsedTimeMillis / 1000
    }

    override suspend fun invoke(): Flow<Pair<Long, Float>> {
        val remainingTimeoutS = getRemainingTimeoutInSec()
        val otpTimeoutInS = getOtpTimeoutInSec()
        // With a 120 s timeout and 30 s elapsed, the countdown starts at 90 and progress starts at
        // 90/120 = 0.75. Once 120 s or more have elapsed, the full 120 is counted again.
        val currentTimeOutS = if (remainingTimeoutS < otpTimeoutInS) otpTimeoutInS - remainingTimeoutS else otpTimeoutInS
        Timber.d("lastOtpRequestDateTime: ${getLastOtpRequestDateTimestamp()} \nnumberOfOtpRequest: ${getNumberOfOtpRequest()} \ntimeOutMillis: $currentTimeOutS \ntimeElaapted: $remainingTimeoutS")

        return countDownFlow(currentTimeOutS, totalTimeoutSeconds = otpTimeoutInS)
    }

    override suspend fun verifyBlockedOtpRequest(parameter: CalculateTimeoutOtpUseCase.Parameter): Boolean {
        // Switching account or connection resets the request count, and this runs before the
        // timeout lookup, which reads that count.
        if(parameter.accountId != getLastOtpAccountId() || parameter.connection != getLastOtpRequestConnection()) {
            authPrefs.resetOtpRequestCounting()
        }
        val remainingTimeoutS = getRemainingTimeoutInSec()
        val otpTimeoutInS = getOtpTimeoutInSec()
        // Blocked while fewer seconds have elapsed than the timeout; a zero timeout never blocks.
        return remainingTimeoutS < otpTimeoutInS
    }
}
