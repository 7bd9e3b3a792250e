/*
 * Runs a two-step PIN entry: the first value moves to confirmation once it reaches four
 * characters, and the confirm button is enabled at exactly four. Confirming compares both values.
 * A mismatch clears the confirmation with PinsNotMatched. A match launches a coroutine that either
 * sets up or resets the PIN, depending on the screen mode in the key. setKey must be called before
 * confirming, because the key is read at that point. Every change replaces the state with a copy
 * through updateState, and failures emit an Error event and restore the initial state.
 */
package com.obsatix.comfort.pin.create

import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.securemode.SecureModeAnalytics
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.keys.CreatePinKey
import com.ralrivio.navigation.keys.CreatePinScreenMode
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.auth_data.domain.payload.ResetPinPayload
import com.ralrivio.ngp.auth_data.domain.usecase.ResetPinUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.SetUpPinUseCase
import kotlinx.coroutines.launch
import timber.log.Timber

class CreatePinViewModel(
    private val profileRepository: ProfileRepository,
    private val setUpPinUseCase: SetUpPinUseCase,
    private val resetPinUseCase: ResetPinUseCase,
    private val analytics: SecureModeAnalytics
) : BaseViewModel<CreatePinUiState, CreatePinUiEvent>() {

    /**
     * Holds the navigation arguments; reading it before setKey throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var key: CreatePinKey

    override fun initState(): CreatePinUiState = CreatePinUiState()

    fun returnToNewPin() =
        updateState {
            copy(currentStep = CreatePinStep.NewPin)
        }

    /**
     * Editing clears the previous mismatch error; "123" keeps the button disabled while "1234"
     * enables it.
     */
    fun onChangedConfirmPin(value: String) = updateState {
        copy(
            confirmPinValue = value,
            confirmPinError = null,
            enableConfirmButton = value.length == 4
        )
    }

    fun onChangedNewPin(value: String) {
        updateState {
            copy(
                newPinValue = value,
                newPinError = null
            )
        }
        // The step changes as soon as four or more characters arrive, and the submit is logged to
        // analytics first.
        if (value.length >= 4) {
            analytics.createPinSubmit()
            goToConfirmPin()
        }
    }

    private fun goToConfirmPin() {
        updateState {
            applyConfirmPinStep(this)
        }
    }

    /**
     * Entering confirmation wipes any earlier confirmation value and error, so going back via
     * returnToNewPin and forward again starts empty.
     */
    private fun applyConfirmPinStep(state: CreatePinUiState): CreatePinUiState {
        return state.copy(
            currentStep = CreatePinStep.ConfirmPin,
            confirmPinValue = "",
            confirmPinError = null,
            enableConfirmButton = false
        )
    }

    fun setKey(key: CreatePinKey) {
        this.key = key
    }

    fun onConfirmClicked() {
        // Loading is switched on before the comparison; on a mismatch markPinsNotMatched switches
        // it off again.
        updateState {
            copy(isLoading = true)
        }

        runIfPinsMatch { launchConfirmPin() }
    }

    private fun markPinsNotMatched(state: CreatePinUiState): CreatePinUiState {
        return state.copy(
            isLoading = false,
            confirmPinValue = "",
            confirmPinError = PinInputError.PinsNotMatched,
            enableConfirmButton = false
        )
    }

    /**
     * Reads the current state snapshot, so "1234" against "1243" stores PinsNotMatched and skips
     * onSuccess.
     */
    private fun runIfPinsMatch(onSuccess: () -> Unit) {
        val state = viewState.value
        if (state.newPinValue != state.confirmPinValue) {
            updateState { markPinsNotMatched(this) }
            return
        }
        onSuccess()
    }

    private fun launchConfirmPin() = viewModelScope.launch {
        // A setup mode does first-time setup; any other mode goes through resetPin.
        if (key.mode.isSetupPin) {
            setUpPin()
        } else {
            resetPin()
        }
    }

    /**
     * Reloads the user profile, forcing a refresh
     */
    private suspend fun reloadUserProfile() {
        // A failed refresh is only logged, so setUpPin still moves on to the success step.
        val result = profileRepository.getProfile(forceUpdate = true)
        result.exceptionOrNull()?.let {
            Timber.e(it)
        }
    }

    private suspend fun resetPin() {
        // ForgetPin sends the OTP session token and any other reset mode sends the current PIN,
        // with missing values sent as empty strings. Both send the confirmation value, which
        // equals the new PIN after the match check.
        val payload = if (key.mode == CreatePinScreenMode.ForgetPin) {
            ResetPinPayload.Forget(pinCode = viewState.value.confirmPinValue, otpSessionToken = key.otpSessionToken.orEmpty())
        } else {
            ResetPinPayload.Change(pinCode = viewState.value.confirmPinValue, currentPinCode = key.currentPin.orEmpty())
        }

        val result = resetPinUseCase.invoke(payload)
        if (result is Result.Success) {
            updateState { clearLoading(this) }
            emitEvent(CreatePinUiEvent.ResetPinSuccess)
        }
        // On failure the message, or an empty string if it is null, is emitted, and every field
        // returns to its default, including the step and both PINs.
        result.exceptionOrNull()?.let { ex ->
            emitEvent(CreatePinUiEvent.Error(ex.message.orEmpty()))
            resetToInitialState()
        }
    }

    private fun clearLoading(state: CreatePinUiState): CreatePinUiState {
        return state.copy(isLoading = false)
    }

    private fun resetToInitialState() {
        updateState { createInitialState(this) }
    }

    private fun createInitialState(state: CreatePinUiState): CreatePinUiState {
        return CreatePinUiState()
    }

    private suspend fun setUpPin() {
        // The confirmed value is submitted, and the profile is refreshed before the success step
        // appears.
        val result = setUpPinUseCase.invoke(viewState.value.confirmPinValue)
        if (result is Result.Success) {
            reloadUserProfile()
            updateState { withPinSuccessStep(this) }
        }
        result.exceptionOrNull()?.let {
            emitEvent(CreatePinUiEvent.Error(it.message.orEmpty()))
            resetToInitialState()
        }
    }

    /**
     * Also clears the loading flag that onConfirmClicked set.
     */
    private fun withPinSuccessStep(state: CreatePinUiState): CreatePinUiState {
        return state.copy(
            isLoading = false,
            currentStep = CreatePinStep.PinSuccess
        )
    }
}
