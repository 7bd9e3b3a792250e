/*
 * Immutable snapshot of the login screen, with a check for whether the form may be submitted.
 */
package com.ralrivio.evcharging.ui.login

import com.ralrivio.evcharging.utils.isEmailValid

data class LoginUiState(
    val email: String?,
    val password: String?,
    val isLoading: Boolean,
    val error: Throwable?,
    val isLoggedIn: Boolean
) {
    fun isFormValid(): Boolean {
        email?.let {
            // Passes only for a non-empty email that satisfies isEmailValid plus a non-empty
            // password; a null email or password fails.
            if (it.isEmailValid() && it.isNotEmpty() && password?.isNotEmpty() == true) {
                return true
            }
        }
        return false
    }
}
