/*
 * Checks the states that CalculatePinCooldownUseCaseImpl emits from the seconds still to wait, the
 * failed attempt number and a PinConfig of cooldowns. Only the first emitted state is examined,
 * except when nothing is left to wait, where the whole flow is collected and must hold exactly one
 * finished state.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.domain.PinConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class CalculatePinCooldownUseCaseImplTest {
    private val useCase = CalculatePinCooldownUseCaseImpl()
    /**
     * Cooldowns are read by attempt number minus one. Attempt 1 is 0 s and attempt 4 is 120 s, and
     * any attempt past 4 has no entry.
     */
    private val config = PinConfig(cooldowns = listOf(0, 30, 60, 120), maxAttempts = 5)

    @Test
    fun cooldownTicksFromTheRemainingSecondsAgainstTheTotalOfTheFailedAttempt() = runBlocking {
        // Third failed attempt: total 60 s (index 2), 30 s still to wait.
        val first = useCase(CalculatePinCooldownUseCase.Param(30, 3, config)).first()

        // Seconds left rounded up: 30 at exactly 30 000 ms and a millisecond later.
        assertEquals(30, first.secondsLeft)
        // 30 s left of a 60 s total gives 30 / 60 = 0.5.
        assertEquals(0.5f, first.progress, 0.01f)
        assertFalse(first.isFinished)
    }

    @Test
    fun nothingLeftToWaitGivesOneFinishedStateOnly() = runBlocking {
        // toList collects until the flow completes, so this also proves a zero wait completes
        // after a single emission.
        val states = useCase(CalculatePinCooldownUseCase.Param(0, 3, config)).toList()

        assertEquals(listOf(CooldownState(progress = 1f, secondsLeft = 0, isFinished = true)), states)
    }

    @Test
    fun attemptOutsideTheConfigUsesTheRemainingTimeAsTotal() = runBlocking {
        // Attempt 9 has no entry in the four cooldowns, so the 20 s remaining becomes the total,
        // and progress is 20 / 20 = 1.
        val first = useCase(CalculatePinCooldownUseCase.Param(20, 9, config)).first()

        assertEquals(20, first.secondsLeft)
        assertEquals(1f, first.progress, 0.01f)
    }
}
