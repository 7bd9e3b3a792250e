/*
 * Immutable snapshot of the PIN creation screen: the current step, both entered values, their
 * errors, and the loading and button flags.
 */
package com.obsatix.comfort.pin.create

data class CreatePinUiState(
    val isLoading: Boolean = false,
    val currentStep: CreatePinStep = CreatePinStep.NewPin,
    val newPinValue: String = "",
    val newPinError: PinInputError? = null,
    val confirmPinValue: String = "",
    val confirmPinError: PinInputError? = null,
    val enableConfirmButton: Boolean = false
)
