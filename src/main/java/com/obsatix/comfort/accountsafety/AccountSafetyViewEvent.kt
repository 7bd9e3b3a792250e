/*
 * Lists the one-off events the account safety screen receives: the results of pin and email
 * changes, and error messages.
 */
package com.obsatix.comfort.accountsafety

sealed interface AccountSafetyViewEvent {
    data object ChangePinSuccess : AccountSafetyViewEvent
    data object ChangePinFailure : AccountSafetyViewEvent
    data object ChangeEmailSuccess : AccountSafetyViewEvent
    data object ChangeEmailFailure : AccountSafetyViewEvent
    data class Error(val message: String) : AccountSafetyViewEvent
}
