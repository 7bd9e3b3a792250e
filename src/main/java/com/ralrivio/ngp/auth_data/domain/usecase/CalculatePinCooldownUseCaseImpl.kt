package com.ralrivio.ngp.auth_data.domain.usecase

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import timber.log.Timber

/**
 * Implementation of [CalculatePinCooldownUseCase].
 *
 * Takes currentCooldown as initial seconds remaining plus attempts to determine total.
 * Uses PinConfig.cooldowns[attempts-1] as totalSecs for progress ratio calculation.
 * Always starts by emitting the initial state immediately, then counts down.
 *
 * Flow:
 * - Emit a CooldownState once per second while time remains, then a completed state
 *   (progress = 1, secondsRemaining = 0, completed=true)
 * - The progress of the ticking states decreases towards 0
 */
class CalculatePinCooldownUseCaseImpl : CalculatePinCooldownUseCase {
    /**
     * Wall-clock source for the deadline, so changing the device time shifts how long the cooldown
     * lasts.
     */
    internal fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    override fun invoke(param: CalculatePinCooldownUseCase.Param): Flow<CooldownState> = flow {
        // Use currentCooldown as remaining seconds
        val remainingSeconds = param.currentCooldown

        // Get totalSecs from config using attempts-1 as index
        val totalSecs =
            param.pinConfig?.cooldowns?.getOrNull(param.currentFailedAttempts - 1)?.toLong()
                ?: remainingSeconds

        Timber.d(
            "CalcPinCooldown init - attempts=${param.currentFailedAttempts} totalSecs=$totalSecs " +
            "remainingSeconds=$remainingSeconds configCooldowns=${param.pinConfig?.cooldowns}"
        )

        // Zero or negative remaining time, or a non-positive total, emits one completed state and
        // nothing else.
        if (remainingSeconds <= 0 || totalSecs <= 0) {
            emit(CooldownState(progress = 1f, secondsLeft = 0, isFinished = true))
            return@flow
        }

        val totalMs = totalSecs * 1000
        // A fixed deadline, rather than counting ticks, keeps the countdown accurate when a delay
        // or a collector runs late.
        val endMs = getCurrentTimeMillis() + (remainingSeconds * 1000)

        // Emit initial state at current remaining seconds
        // Loop: count down from remainingSeconds to 1, then emit completed at 0
        while (currentCoroutineContext().isActive) {
            val remainingMs = endMs - getCurrentTimeMillis()
            if (remainingMs <= 0) {
                // Done - emit completed at 0 and exit
                emit(CooldownState(progress = 1f, secondsLeft = 0, isFinished = true))
                Timber.d("CalcPinCooldown done - totalSecs=$totalSecs attempts=${param.currentFailedAttempts}")
                break
            }

            // Emit: Timer shows the seconds left rounded up, progress is fraction of total
            val displaySeconds = ((remainingMs + 999) / 1000).toInt()
            // Seconds round up, so 59500 ms shows 60 and 500 ms shows 1, and 0 only appears on
            // completion. With a 60 s total, 30000 ms left gives progress 0.5. If remaining time
            // exceeds the total, progress passes 1, hence the clamp.
            val progress = remainingMs.toFloat() / totalMs.toFloat()
            val progressStr = "%.2f".format(progress)
            Timber.d(
                "CalcPinCooldown tick - secondsLeft=$displaySeconds progress=$progressStr remainingMs=$remainingMs"
            )
            emit(
                CooldownState(
                    progress = progress.coerceIn(0f, 1f),
                    secondsLeft = displaySeconds
                )
            )

            // Drift is harmless because each tick recomputes from endMs.
            delay(1000)
        }
    }
}
