/*
 * Turns each (seconds, progress) pair from the OTP timeout use case into the OTP info button
 * state, suspending while the flow is collected.
 */
package com.obsatix.comfort.verifyemail

import com.obsatix.comfort.verifyotp.StateInfoButton
import com.obsatix.comfort.verifyotp.VerifyState
import kotlinx.coroutines.flow.update

private suspend fun startTimeOutCountdown(model: VerifyEmailOtpViewModel) {
        model.calculateOtpTimeoutUseCase.invoke().collect { (seconds, progress) ->
            when {
                // Zero seconds marks the timeout and builds the button with only isTimeout set,
                // leaving count and progress at their StateInfoButton defaults.
                seconds == 0L -> model.mutableViewState.update { it.copy(stateInfoButtonOtp = StateInfoButton(isTimeout = true)) }
                else -> model.mutableViewState.update { it.copy(stateInfoButtonOtp = StateInfoButton(isTimeout = false, countTimeButton = seconds.toInt(), progressButton = progress)) }
            }
        }
}
