/*
 * Lists the user actions the recover password screen reports: email edits, error dismissal and
 * submission.
 */
package com.ralrivio.evcharging.ui.recover_password

sealed class RecoverPasswordEvent {
   class EmailChanged(val emailAddress: String) : RecoverPasswordEvent()

   object DismissError : RecoverPasswordEvent()

   object Submit : RecoverPasswordEvent()
}
