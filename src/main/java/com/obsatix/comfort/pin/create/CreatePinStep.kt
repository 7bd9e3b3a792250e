package com.obsatix.comfort.pin.create

/**
 * Steps of the PIN creation flow; CreatePinContent renders one screen per value.
 */
enum class CreatePinStep {
    NewPin,
    ConfirmPin,
    PinSuccess
}
