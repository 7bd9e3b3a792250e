/*
 * Runs the password-recovery screen. The UI sends events to handleEvent, which routes them to
 * private methods that each copy-update one MutableStateFlow of RecoverPasswordViewModelState.
 * That internal state is mapped to RecoverPasswordUiState and exposed as a StateFlow. Submitting
 * marks the state as loading, collects the repository's recoverPassword flow and writes each
 * Result into the state. Loading is cleared on error or on success.
 */
package com.ralrivio.evcharging.ui.recover_password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging_data.model.login.RecoverPasswordBody
import com.ralrivio.evcharging_data.repository.LoginRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecoverPasswordViewModel(
    private val loginRepository: LoginRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val recoverPasswordViewModelState = MutableStateFlow(RecoverPasswordViewModelState())

    /**
     * Eagerly starts mapping once the view model is built. The initial value comes from the same
     * default state, so collectors get a value before the first mapped emission.
     */
    val recoverPasswordUiState: StateFlow<RecoverPasswordUiState> = recoverPasswordViewModelState
        .map { it.toUiState() }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            recoverPasswordViewModelState.value.toUiState()
        )

    private fun updateEmail(emailInput: String) {
        recoverPasswordViewModelState.update {
            it.copy(
                email = emailInput
            )
        }
    }

    private fun dismissError() {
        recoverPasswordViewModelState.update {
            it.copy(error = null)
        }
    }

    private fun submit() {
        // Sets isLoading before launching so progress shows at once. The email is later read from
        // recoverPasswordUiState, the mapped copy, not from the internal flow.
        recoverPasswordViewModelState.update { it.copy(isLoading = true) }
        viewModelScope.launch(coroutineDispatcher) {
            // Whatever coroutineDispatcher is, the repository call and its collection run on the
            // main dispatcher.
            withContext(Dispatchers.Main) {
                loginRepository.recoverPassword(
                    RecoverPasswordBody(recoverPasswordUiState.value.email!!)
                ).collect { result ->
                    when (result) {
                        is Result.Error -> {
                            // An error leaves isSuccessful as it was and keeps the throwable until
                            // DismissError sets it back to null.
                            recoverPasswordViewModelState.update {
                                it.copy(isLoading = false, error = result.throwable)
                            }
                        }

                        is Result.Success -> {
                            recoverPasswordViewModelState.update {
                                it.copy(isLoading = false, isSuccessful = true)
                            }
                        }

                        Result.Loading -> {
                            recoverPasswordViewModelState.update {
                                it.copy(isLoading = true)
                            }
                        }

                        // NoNewData leaves the state unchanged.
                        Result.NoNewData -> Unit
                    }
                }
            }
        }
    }

    /**
     * EmailChanged stores the text as typed without validating it.
     */
    fun handleEvent(event: RecoverPasswordEvent) {
        when (event) {
            is RecoverPasswordEvent.EmailChanged -> updateEmail(event.emailAddress)
            RecoverPasswordEvent.Submit -> submit()
            RecoverPasswordEvent.DismissError -> dismissError()
        }
    }
}
