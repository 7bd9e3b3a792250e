/*
 * Turns login screen events into updates of one private mutable state, which is exposed as a
 * read-only UI state stream. Editing a field resets the logged-in flag, and dismissing an error
 * clears it. Login reads the current email and password, calls the repository on the injected
 * dispatcher, and folds each emitted result into the loading, error or logged-in state.
 */
package com.ralrivio.evcharging.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging_data.model.login.LoginBody
import com.ralrivio.evcharging_data.repository.LoginRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel(
    private val loginRepository: LoginRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : ViewModel() {
    private val loginViewModelState = MutableStateFlow(LoginViewModelState())

    /**
     * Sharing starts eagerly with the mapped initial value, so loginState.value keeps updating
     * even without collectors; login reads its fields from here.
     */
    val loginState: StateFlow<LoginUiState> = loginViewModelState
        .map { it.toUiState() }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            loginViewModelState.value.toUiState()
        )

    /**
     * Handles user actions.
     */
    fun handleEvent(loginEvent: LoginEvent) {
        when (loginEvent) {
            is LoginEvent.EmailChanged -> {
                updateEmail(loginEvent.emailAddress)
            }

            is LoginEvent.PasswordChanged -> {
                updatePassword(loginEvent.password)
            }

            LoginEvent.Login -> {
                login()
            }

            LoginEvent.LoginErrorDismissed -> {
                dismissError()
            }
        }
    }

    private fun dismissError() {
        loginViewModelState.update {
            it.copy(
                error = null
            )
        }
    }

    private fun login() {
        viewModelScope.launch(coroutineDispatcher) {
            // Fails with IllegalStateException inside the coroutine if no password or email event
            // has arrived yet, because both start as null.
            val loginPassword = checkNotNull(loginState.value.password)
            val loginEmailAddress = checkNotNull(loginState.value.email)

            val loginResult = loginRepository.login(
                LoginBody(code = loginPassword, email = loginEmailAddress)
            )

            // Error clears loading and stores the throwable, and Success clears loading and sets
            // isLoggedIn. Any other result is treated as in progress and sets isLoading.
            loginResult.collectLatest {
                if (it is Result.Error) {
                    loginViewModelState.update { state ->
                        state.copy(isLoading = false, error = it.throwable)
                    }
                } else if (it is Result.Success) {
                    loginViewModelState.update { state -> state.copy(isLoading = false, isLoggedIn = true) }
                } else {
                    loginViewModelState.update { state -> state.copy(isLoading = true) }
                }
            }
        }
    }

    private fun updateEmail(email: String) {
        loginViewModelState.update {
            // Clearing isLoggedIn here means an earlier success no longer applies once the
            // credentials change; updatePassword does the same.
            it.copy(
                email = email,
                isLoggedIn = false
            )
        }
    }

    private fun updatePassword(password: String) {
        loginViewModelState.update {
            it.copy(
                password = password,
                isLoggedIn = false
            )
        }
    }
}
