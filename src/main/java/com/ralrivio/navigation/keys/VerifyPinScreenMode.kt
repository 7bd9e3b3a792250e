/*
 * Defines two PIN screen modes, with a helper that tests for each one.
 */
package com.ralrivio.navigation.keys

enum class VerifyPinScreenMode {
    TrustDevice,
    ChangePin;

    fun isChangePin() = this == ChangePin
    fun isTrustDevice() = this == TrustDevice
}
