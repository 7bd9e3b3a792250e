/*
 * Drives an insurance screen: it loads the insurance menu on creation and lets the UI switch the
 * cover on or off, publishing each outcome as one immutable ComfortProtectViewState through
 * viewState. Each async action runs in viewModelScope, calls showLoading first, then invokes one
 * use case and copies its outcome into the state. The UI observes viewState and resets the
 * one-shot fields toOptInSuccess, verifyUserInfo and error through the clear and consume methods
 * after handling them.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.data.client.NoSuchEndPointException
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.comfort_protect_data.domain.InsuranceMenu
import com.ralrivio.ngp.comfort_protect_data.usecase.ActivateInsuranceUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.DeactivateInsuranceUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.GetInsuranceMenuUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ComfortProtectViewModel(
    private val activateInsuranceUseCase: ActivateInsuranceUseCase,
    private val deActivateInsuranceUseCase: DeactivateInsuranceUseCase,
    private val getInsuranceMenuUseCase: GetInsuranceMenuUseCase,
) : ViewModel() {

    /**
     * Only this class writes the state, and every write goes through update, so each change is an
     * atomic copy of the latest value.
     */
    private val _viewState = MutableStateFlow(ComfortProtectViewState())
    val viewState: StateFlow<ComfortProtectViewState> = _viewState.asStateFlow()

    /**
     * The menu fetch starts as soon as the view model is created.
     */
    init {
        getInsuranceMenuItem()
    }

    private fun getInsuranceMenuItem() {
        viewModelScope.launch {
            showLoading()
            val result = getInsuranceMenuUseCase.invoke()
            // The toggle is seeded from the menu's comfortProtectEnabled flag, so the switch
            // starts from the loaded setting.
            if (result is Result.Success) {
                val data: InsuranceMenu = result.data
                _viewState.update {
                    it.copy(
                        loading = false,
                        comfortProtectMenu = data,
                        activateInsurance = data.comfortProtectEnabled,
                        error = null,
                    )
                }
            }
            // This check is separate from the success branch; any throwable ends loading and is
            // exposed as error, and the previously stored menu is kept.
            result.exceptionOrNull()?.let { e: Throwable ->
                _viewState.update {
                    it.copy(
                        loading = false,
                        error = e
                    )
                }
            }
        }
    }

    /**
     * Clearing error here means a stale error is not shown while a new request runs.
     */
    private fun showLoading() {
        _viewState.update {
            it.copy(
                loading = true,
                error = null
            )
        }
    }

    fun activateInsurance() {
        viewModelScope.launch {
            showLoading()
            val result = activateInsuranceUseCase.invoke()
            // A successful opt-in raises toOptInSuccess and clears any pending verification
            // request.
            if (result is Result.Success) {
                _viewState.update {
                    it.copy(
                        loading = false,
                        toOptInSuccess = true,
                        activateInsurance = true,
                        verifyUserInfo = false,
                        error = null,
                    )
                }
            }
            // A NoSuchEndPointException is not surfaced as error; the toggle is reset to off and
            // verifyUserInfo is raised instead, while any other throwable goes to error.
            result.exceptionOrNull()?.let { e: Throwable ->
                when (e) {
                    is NoSuchEndPointException -> {
                        _viewState.update {
                            it.copy(
                                loading = false,
                                activateInsurance = false,
                                verifyUserInfo = true,
                                error = null,
                            )
                        }
                    }

                    else -> {
                        _viewState.update {
                            it.copy(
                                loading = false,
                                error = e
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * Each copy carries fields forward, so toOptInSuccess stays true until this is called.
     */
    fun clearToOptInSuccess() {
        _viewState.update {
            it.copy(
                toOptInSuccess = false
            )
        }
    }


    /**
     * Like clearToOptInSuccess, this resets the flag only after the UI has handled it.
     */
    fun clearVerifyUserInfo() {
        _viewState.update {
            it.copy(
                verifyUserInfo = false
            )
        }
    }

    /**
     * Only error is cleared; loading and the other flags are left as they are.
     */
    fun consumeErrorState() {
        _viewState.update {
            it.copy(
                error = null
            )
        }
    }

    fun deactivateInsurance() {
        viewModelScope.launch {
            showLoading()
            val result = deActivateInsuranceUseCase.invoke()
            // Success turns the toggle off and also clears toOptInSuccess and verifyUserInfo, so
            // no earlier opt-in signal remains.
            if (result is Result.Success) {
                _viewState.update {
                    it.copy(
                        loading = false,
                        toOptInSuccess = false,
                        activateInsurance = false,
                        verifyUserInfo = false,
                        error = null,
                    )
                }
            }
            // On failure activateInsurance is left unchanged, so the toggle keeps its value from
            // before the call.
            result.exceptionOrNull()?.let { e: Throwable ->
                _viewState.update {
                    it.copy(
                        loading = false,
                        error = e
                    )
                }
            }
        }
    }

}
