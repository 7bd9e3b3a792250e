/*
 * Lists login screen actions: dismissing an error, submitting, and editing the email or password
 * text.
 */
package com.ralrivio.evcharging.ui.login

sealed class LoginEvent {
  object LoginErrorDismissed : LoginEvent()
  object Login : LoginEvent()
  class EmailChanged(val emailAddress: String) : LoginEvent()
  class PasswordChanged(val password: String) : LoginEvent()
}
