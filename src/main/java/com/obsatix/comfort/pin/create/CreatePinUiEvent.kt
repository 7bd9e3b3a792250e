package com.obsatix.comfort.pin.create

/** One-off outcomes of saving a new PIN that the create-PIN screen acts on. */
sealed class CreatePinUiEvent {
    data object ResetPinSuccess : CreatePinUiEvent()
    data class Error(val message: String) : CreatePinUiEvent()
}
