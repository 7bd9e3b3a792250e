/*
 * Closed set of one-off outcomes that a PIN verification screen reacts to; because the interface
 * is sealed, a `when` over it can cover every case without an else branch.
 */
package com.obsatix.comfort.pin.verify

sealed interface VerifyPinUiEvent {
    data object VerifySuccess : VerifyPinUiEvent
    data object TemporaryLockdown : VerifyPinUiEvent
    /**
     * Unlike the other variants, this one carries a username, and its message may be null.
     */
    data class PermanentLockdown(val username: String, val message: String?) : VerifyPinUiEvent
    data class TooManyAttempts(val message: String) : VerifyPinUiEvent
    data class UncompletedActiveBooking(val errorStatus: String) : VerifyPinUiEvent
    data class OutstandingFeesDetected(val errorStatus: String ) : VerifyPinUiEvent
    data class PreviousDeletionDetected(val errorStatus: String ) : VerifyPinUiEvent
    data object AccountResetSuccess : VerifyPinUiEvent
    data object AccountResetConfirmation : VerifyPinUiEvent
    data class AccountResetFailure(val errorStatus: String?, val message: String) : VerifyPinUiEvent
    data class ForgetPinSuccess(val currentPin: String) : VerifyPinUiEvent
    data class Failure(val message: String) : VerifyPinUiEvent

}
