/*
 * Models the stages of account setup, with shortcuts that test the current stage.
 */
package com.ralrivio.core.domain

enum class AccountStatus {
    PendingEmail,
    PendingDeviceVerification,
    PendingPin,
    Secured;

    val isPendingEmail: Boolean
        get() = this == PendingEmail

    val isPendingDeviceVerification: Boolean
        get() = this == PendingDeviceVerification

    /**
     * The device counts as trusted once verification has passed, that is at PendingPin or Secured.
     */
    val isDeviceTrusted: Boolean
        get() = this in listOf(PendingPin, Secured)

}
