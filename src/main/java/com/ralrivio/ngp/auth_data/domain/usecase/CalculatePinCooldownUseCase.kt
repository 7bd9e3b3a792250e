package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.domain.PinConfig
import kotlinx.coroutines.flow.Flow

/**
 * Use case for calculating PIN cooldown state.
 *
 * Invoke with currentCooldown and currentFailedAttempts.
 * Calculates the appropriate cooldown duration based on the number of failed attempts
 * using PinConfig.cooldowns.
 *
 * Returns a Flow that emits:
 * - CooldownState(progress = remaining fraction of the total, secondsRemaining > 0) every second
 * - CooldownState(progress = 1, secondsRemaining = 0, isCompleted = true) when complete
 *
 * Example: attempts=3 with cooldowns=[0,30,60,120,300] →
 * totalSecs=60 (index 2).
 */
fun interface CalculatePinCooldownUseCase {
    operator fun invoke(param: Param): Flow<CooldownState>

    /**
     * currentCooldown is the remaining seconds, and currentFailedAttempts is a 1-based index into
     * pinConfig.cooldowns. If the config is null or the index is out of range, currentCooldown is
     * also used as the total.
     */
    data class Param(
        val currentCooldown: Long,
        val currentFailedAttempts: Int,
        val pinConfig: PinConfig?
    )
}
