/*
 * Immutable snapshot of the PIN screen whose defaults describe an idle, empty form with no input
 * error.
 */
package com.obsatix.comfort.pin.verify

import com.obsatix.comfort.pin.create.PinInputError
import com.obsatix.comfort.verifyotp.StateInfoButton

data class VerifyPinUiState(
    val isLoading: Boolean = false,
    val pin: String = "",
    val name: String = "",
    val isEmailVerified: Boolean = false,
    val error: PinInputError? = null,
    val stateInfoButton: StateInfoButton = StateInfoButton(true)
)
