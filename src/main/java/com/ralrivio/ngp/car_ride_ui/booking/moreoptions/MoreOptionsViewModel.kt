/*
 * Drives the insurance option on a booking screen: it loads the insurance menu, switches insurance
 * on or off through use cases, and publishes each outcome as one immutable state that callers can
 * only read. Each network action first sets loading and clears any earlier error, then launches in
 * viewModelScope and writes back either the new flag or the thrown error, with loading cleared.
 * init must be called before the registration and enabled flags reflect the menu.
 * callActivateInsurance and getOptInStatus decide from the flags passed in as arguments, not from
 * the stored state.
 */
package com.ralrivio.ngp.car_ride_ui.booking.moreoptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.comfort_protect_data.usecase.ActivateInsuranceUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.DeactivateInsuranceUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.GetInsuranceMenuUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MoreOptionsViewModel(
    private val getInsuranceMenuUseCase: GetInsuranceMenuUseCase,
    private val activateInsuranceUseCase: ActivateInsuranceUseCase,
    private val deactivateInsuranceUseCase: DeactivateInsuranceUseCase
) : ViewModel() {
    /**
     * Every change goes through update, which applies the copy atomically, so writes from
     * different coroutines don't drop each other's fields.
     */
    private val _viewState = MutableStateFlow(MoreOptionsViewState())
    val viewState: StateFlow<MoreOptionsViewState> = _viewState.asStateFlow()

    /**
     * The callback fires after both success and failure, so the caller can move on either way.
     */
    private fun activateInsurance(onCompleteLoadedInsurance: () -> Unit) {
        showLoading()
        viewModelScope.launch {
            val result = activateInsuranceUseCase()
            if (result is Result.Success) {
                _viewState.update { state ->
                    state.copy(loading = false, activateInsurance = true)
                }
                onCompleteLoadedInsurance.invoke()
            }
            // A failure leaves activateInsurance unchanged and stores the throwable for the view
            // to show.
            result.exceptionOrNull()?.let { throwable ->
                _viewState.update { state ->
                    state.copy(loading = false, error = throwable)
                }
                onCompleteLoadedInsurance.invoke()
            }
        }
    }

    /**
     * Mirrors activateInsurance but clears the flag on success.
     */
    private fun deactivateInsurance(onCompleteLoadedInsurance: () -> Unit) {
        showLoading()
        viewModelScope.launch {
            val result = deactivateInsuranceUseCase()
            if (result is Result.Success) {
                _viewState.update { state ->
                    state.copy(loading = false, activateInsurance = false)
                }
                onCompleteLoadedInsurance.invoke()
            }
            result.exceptionOrNull()?.let { throwable ->
                _viewState.update { state ->
                    state.copy(loading = false, error = throwable)
                }
                onCompleteLoadedInsurance.invoke()
            }
        }
    }

    /**
     * Takes both the registration flag and the current enabled state from the menu, with no
     * callback, since only init calls it.
     */
    private fun getInsuranceInfo() {
        showLoading()
        viewModelScope.launch {
            val result = getInsuranceMenuUseCase()
            if (result is Result.Success) {
                val menu = result.data
                _viewState.update { state ->
                    state.copy(
                        loading = false,
                        isComFortProtectRegistered = menu.isComfortProtectRegistered,
                        activateInsurance = menu.comfortProtectEnabled
                    )
                }
            }
            result.exceptionOrNull()?.let { throwable ->
                _viewState.update { state ->
                    state.copy(loading = false, error = throwable)
                }
            }
        }
    }

    fun init() {
        getInsuranceInfo()
    }

    /**
     * Clearing error here keeps an earlier failure from showing while a new request runs.
     */
    private fun showLoading() {
        _viewState.update { state ->
            state.copy(loading = true, error = null)
        }
    }

    fun callActivateInsurance(
        isActivate: Boolean,
        isComFortProtectRegistered: Boolean,
        shouldEnableOptIn: Boolean,
        onCompleteLoadedInsurance: () -> Unit
    ) {
        // Only a registered user with opt-in allowed reaches the use cases; for example,
        // registered=true with optIn=false skips the network and just calls back.
        if (isComFortProtectRegistered && shouldEnableOptIn) {
            if (isActivate) {
                activateInsurance(onCompleteLoadedInsurance)
            } else {
                deactivateInsurance(onCompleteLoadedInsurance)
            }
        } else {
            onCompleteLoadedInsurance.invoke()
        }
    }

    fun getOptInStatus(shouldEnableOptIn: Boolean, isComFortProtectRegistered: Boolean): OptInStatus {
        // Registration is checked first, so registered=false gives NOT_REGISTER even when opt-in
        // is enabled.
        return if (!isComFortProtectRegistered) {
            OptInStatus.NOT_REGISTER
        } else if (!shouldEnableOptIn) {
            OptInStatus.DISABLE
        } else {
            OptInStatus.ENABLED
        }
    }

    /**
     * A local toggle only: no use case runs, and loading and error stay as they are.
     */
    fun setActivateInsurance(isActivateInsurance: Boolean) {
        _viewState.update { state ->
            state.copy(activateInsurance = isActivateInsurance)
        }
    }
}
