/*
 * Lists three PIN screen modes; isSetupPin is true only for SetupPin.
 */
package com.ralrivio.navigation.keys

enum class CreatePinScreenMode {
    SetupPin,
    ChangePin,
    ForgetPin;

    val isSetupPin: Boolean
        get() = this == SetupPin
}
