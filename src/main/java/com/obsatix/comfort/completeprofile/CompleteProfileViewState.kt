/*
 * Lists the states a complete-profile screen can show: singletons for idle, loading and
 * single-field validation failures, and data classes that carry an error, an invalid-email
 * message, the email-verification flag after registration, or a restorable account's details.
 */
package com.obsatix.comfort.completeprofile

sealed class CompleteProfileViewState {
    object Initial : CompleteProfileViewState()
    object Loading : CompleteProfileViewState()
    object EmptyEmail : CompleteProfileViewState()
    object EmptyName : CompleteProfileViewState()
    object AgreementNotChecked : CompleteProfileViewState()
    object ValidUnverifiedEmail: CompleteProfileViewState()
    data class Error(val error: Throwable) : CompleteProfileViewState()
    data class InvalidEmail(val message: String): CompleteProfileViewState()
    data class RegistrationSuccess(val emailVerificationRequired: Boolean) : CompleteProfileViewState()
    data class AccountRestorable(
        val restoreUserId: Long,
        val salutation: String,
        val name: String,
        val email: String,
        val birthDate: String
    ) : CompleteProfileViewState()
}
