/*
 * Internal screen state whose defaults describe an empty, idle form; toUiState copies it into the
 * type the UI observes.
 */
package com.ralrivio.evcharging.ui.recover_password

import com.ralrivio.evcharging.utils.isEmailValid

internal data class RecoverPasswordViewModelState(
    val email: String? = null,
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val isSuccessful: Boolean = false,
) {
    val isValid: Boolean
        get() = !email?.isEmailValid()!!

    /**
     * Copies all four fields; the UI state computes its own isValid from email.
     */
    fun toUiState(): RecoverPasswordUiState = RecoverPasswordUiState(
        email = email,
        isLoading = isLoading,
        error = error,
        isSuccessful = isSuccessful,
    )
}
