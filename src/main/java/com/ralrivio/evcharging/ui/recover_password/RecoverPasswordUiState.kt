/*
 * Immutable screen state handed to the UI, where isValid needs a non-null email that passes
 * isEmailValid.
 */
package com.ralrivio.evcharging.ui.recover_password

import com.ralrivio.evcharging.utils.isEmailValid

data class RecoverPasswordUiState(
    val email: String?,
    val isLoading: Boolean,
    val error: Throwable?,
    val isSuccessful: Boolean,
) {
    val isValid: Boolean
        get() = email != null && email.isEmailValid()
}
