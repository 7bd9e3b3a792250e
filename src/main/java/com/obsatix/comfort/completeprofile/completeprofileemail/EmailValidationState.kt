package com.obsatix.comfort.completeprofile.completeprofileemail

/**
 * What checking the typed e-mail gave: a form or server refusal with its message, accepted, or an
 * error of the check itself.
 */
sealed class EmailValidationState {
    data class Invalid(val errorEmailInvalid: String?) : EmailValidationState()
    object Valid : EmailValidationState()
    data class Error(val error: Throwable) : EmailValidationState()
}
