package com.ralrivio.evcharging.ui.login

/**
 * Internal [LoginViewModel] state.
 */
internal data class LoginViewModelState(
    val email: String? = null,
    val password: String? = null,
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val isLoggedIn: Boolean = false
) {

    /**
     * Converts this [LoginViewModelState] into a [LoginUiState].
     */
    fun toUiState(): LoginUiState =
        LoginUiState(
            email = email,
            password = password,
            isLoading = isLoading,
            error = error,
            isLoggedIn = isLoggedIn
        )
}
