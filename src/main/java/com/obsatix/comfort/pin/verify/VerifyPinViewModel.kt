/*
 * Drives a PIN verification screen: typed input is kept in UI state, and once four characters are
 * entered the PIN is checked and the outcome becomes an inline error, a lockdown countdown or a
 * success event. loadInitialData starts two independent coroutines, one for the current PIN status
 * and one for the user profile. A temporary lockdown starts a cooldown flow whose ticks drive the
 * info button. On success, the mode from setVerifyPinKey decides between handing the PIN back for
 * a change and trusting the device, which is followed by a payment sync. Account reset is a
 * separate path that maps each reset result to its own event.
 */
package com.obsatix.comfort.pin.verify

import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.pin.create.PinInputError
import com.obsatix.comfort.verifyotp.StateInfoButton
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.domain.PinConfig
import com.ralrivio.core.domain.PinStatus
import com.ralrivio.core.domain.VerifyThisDevicePayload
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.keys.VerifyPinKey
import com.ralrivio.navigation.keys.VerifyPinScreenMode
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.use_case.NgpGetProfileUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.CalculatePinCooldownUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.CooldownState
import com.ralrivio.ngp.auth_data.domain.usecase.GetCurrentPinStatusUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.ResetAccountResult
import com.ralrivio.ngp.auth_data.domain.usecase.ResetAccountUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.VerifyPinResult
import com.ralrivio.ngp.auth_data.domain.usecase.VerifyPinUseCase
import com.ralrivio.payment.domain.usecase.SyncPaymentsToServerUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Device verification calls such as verifyThisDevice are delegated to the injected
 * DeviceVerificationDelegate.
 */
@Suppress("TooManyFunctions")
internal class VerifyPinViewModel(
    private val getProfileUseCase: NgpGetProfileUseCase,
    private val verifyPinUseCase: VerifyPinUseCase,
    private val getCurrentPinStatusUseCase: GetCurrentPinStatusUseCase,
    private val resetAccountUseCase: ResetAccountUseCase,
    private val syncPaymentsToServerUseCase: SyncPaymentsToServerUseCase,
    private val calculatePinCooldownUseCase: CalculatePinCooldownUseCase,
    deviceVerificationDelegate: DeviceVerificationDelegate,
) : BaseViewModel<VerifyPinUiState, VerifyPinUiEvent>(),
    DeviceVerificationDelegate by deviceVerificationDelegate {

    /**
     * Read only after a successful verification, so setVerifyPinKey must have been called before
     * then or the lateinit access throws.
     */
    private lateinit var key: VerifyPinKey
    /**
     * Holds the running cooldown collector so that a new lockdown cancels the old one instead of
     * two flows writing the button state.
     */
    private var lockdownJob: Job? = null
    /**
     * Stays null until loadPinStatus succeeds and is passed through unchanged, so a lockdown
     * started before that hands null to the cooldown calculation.
     */
    private var pinConfig: PinConfig? = null

    override fun initState() = VerifyPinUiState()

    /**
     * The two loads run concurrently with no ordering, and either may finish first.
     */
    fun loadInitialData() {
        loadPinStatus()
        loadUserProfile()
    }

    /**
     * For example, "123" only updates state, while "1234" also launches verification. Because the
     * check is >= rather than ==, a longer pasted string triggers verification too, and all of it
     * is sent.
     */
    fun onPinInput(pin: String) {
        // A new input clears any error left from the previous attempt.
        updateState { applyPinInput(pin, this) }

        if (pin.length >= MAX_PIN_LENGTH) {
            startVerifyPin()
        }
    }

    fun resetAccount() {
        // Loading stays on while the reset runs and every branch emits its event first. The final
        // update clears it whatever the outcome.
        updateState { markLoading(this) }
        viewModelScope.launch {
            when (val result = resetAccountUseCase()) {
                ResetAccountResult.Success -> emitEventSuspend(VerifyPinUiEvent.AccountResetSuccess)
                is ResetAccountResult.RecentlyDeleted ->
                    emitEventSuspend(VerifyPinUiEvent.PreviousDeletionDetected(result.errorStatus))

                is ResetAccountResult.UnpaidOutstandingFee ->
                    emitEventSuspend(VerifyPinUiEvent.OutstandingFeesDetected(result.errorStatus))

                is ResetAccountResult.UncompletedActiveBooking ->
                    emitEventSuspend(
                        VerifyPinUiEvent.UncompletedActiveBooking(result.errorStatus)
                    )

                is ResetAccountResult.Failure -> emitEventSuspend(
                    VerifyPinUiEvent.AccountResetFailure(
                        result.errorStatus.orEmpty(),
                        result.throwable.message.orEmpty()
                    )
                )
            }
            updateState { clearLoading(this) }
        }
    }

    fun setVerifyPinKey(key: VerifyPinKey) {
        this.key = key
    }

    /**
     * Only asks the UI to confirm, and the reset itself happens when resetAccount is called.
     */
    fun emitResetAccountConfirmation() {
        viewModelScope.launch {
            emitEventSuspend(VerifyPinUiEvent.AccountResetConfirmation)
        }
    }

    /**
     * The name shown comes from whatever the profile load has put into state so far.
     */
    private fun showPermanentLockdown(message: String?) {
        updateState { clearPinState(this) }
        emitEvent(VerifyPinUiEvent.PermanentLockdown(viewState.value.name, message))
    }

    private fun clearPinState(state: VerifyPinUiState) =
        state.copy(isLoading = false, pin = "")

    private fun applyPinInput(pin: String, state: VerifyPinUiState) =
        state.copy(pin = pin, error = null)

    private fun markLoading(state: VerifyPinUiState) =
        state.copy(isLoading = true)

    private fun clearLoading(state: VerifyPinUiState) =
        state.copy(isLoading = false)

    private fun applyCooldownState(cooldown: CooldownState, state: VerifyPinUiState) =
        state.copy(
            stateInfoButton = StateInfoButton(
                enableButton = cooldown.isFinished,
                progress = cooldown.progress,
                timeout = cooldown.secondsLeft
            )
        )

    private fun applyUserProfile(profile: NgpUserProfile, state: VerifyPinUiState) =
        state.copy(
            name = profile.paxName.orEmpty(),
            isEmailVerified = profile.emailVerified
        )

    private fun mapVerifyFailure(
        failure: VerifyPinResult.Failure,
        state: VerifyPinUiState
    ): VerifyPinUiState {
        // A blank message is treated as absent.
        val message = failure.throwable?.message?.takeIf { it.isNotBlank() }
        return state.copy(
            isLoading = false,
            pin = "",
            error = if (failure.throwable != null && message != null) {
                // For example, a throwable with message "Network down" gives Error("Network
                // down"), while a null throwable or a message of "  " falls back to
                // IncorrectPin().
                PinInputError.Error(message)
            } else {
                PinInputError.IncorrectPin()
            }
        )
    }

    /**
     * A blank server message becomes IncorrectPin(null), just as an absent one does.
     */
    private fun mapInvalidPin(
        result: VerifyPinResult.InvalidPin,
        state: VerifyPinUiState
    ): VerifyPinUiState =
        state.copy(
            isLoading = false,
            pin = "",
            error = PinInputError.IncorrectPin(
                result.message?.takeIf { it.isNotBlank() }
            )
        )

    private fun startTemporaryLockdown(
        cooldown: Long,
        attempts: Int
    ) {
        lockdownJob?.cancel()
        lockdownJob = viewModelScope.launch {
            // collectLatest applies each emitted cooldown to the button. The button is enabled
            // only when isFinished, and progress and secondsLeft are shown until then.
            calculatePinCooldownUseCase(
                CalculatePinCooldownUseCase.Param(
                    currentCooldown = cooldown,
                    currentFailedAttempts = attempts,
                    pinConfig = pinConfig
                )
            ).collectLatest { cooldownState ->
                updateState { applyCooldownState(cooldownState, this) }
            }
        }
    }

    /**
     * forcedRemote = true asks for a fresh status. On failure the error is only logged, pinConfig
     * stays null and the screen behaves as Active.
     */
    private fun loadPinStatus() {
        viewModelScope.launch {
            val result = getCurrentPinStatusUseCase(forcedRemote = true)
            if (result is Result.Success) {
                val statusAndConfig = result.data
                pinConfig = statusAndConfig.config
                when (statusAndConfig.status) {
                    // An active PIN needs no change to the screen.
                    PinStatus.Active -> Unit

                    PinStatus.TemporaryLockdown -> {
                        // The countdown is started before the event is emitted, so the button
                        // state is already being driven when the UI reacts.
                        startTemporaryLockdown(statusAndConfig.cooldown, statusAndConfig.failedAttempts)
                        emitEventSuspend(VerifyPinUiEvent.TemporaryLockdown)
                    }

                    PinStatus.PermanentLockdown -> showPermanentLockdown(null)
                }
            }
            result.exceptionOrNull()?.let {
                Timber.e(it)
            }
        }
    }

    private fun loadUserProfile() {
        viewModelScope.launch {
            // forceUpdate = false allows a cached profile. Failed results are skipped, so the
            // state keeps its previous name and verification flag.
            getProfileUseCase(forceUpdate = false).collectLatest { result ->
                result.getOrNull()?.let { profile ->
                    updateState { applyUserProfile(profile, this) }
                }
            }
        }
    }

    private fun startVerifyPin() {
        viewModelScope.launch {
            updateState { markLoading(this) }

            // The PIN is read back from state, which applyPinInput has just set, rather than being
            // passed in.
            val pinEntered = viewState.value.pin
            when (val result = verifyPinUseCase(pinEntered)) {
                is VerifyPinResult.Failure -> {
                    updateState { mapVerifyFailure(result, this) }
                }

                is VerifyPinResult.InvalidPin -> updateState { mapInvalidPin(result, this) }

                VerifyPinResult.Success -> {
                    // The lateinit key is first needed here, only on success.
                    when (key.mode) {
                        VerifyPinScreenMode.ChangePin -> {
                            // ChangePin clears loading itself, while TrustDevice leaves that to
                            // verifyThisDeviceByPin after the network calls finish.
                            updateState { clearLoading(this) }
                            emitEventSuspend(VerifyPinUiEvent.ForgetPinSuccess(pinEntered))
                        }

                        VerifyPinScreenMode.TrustDevice -> verifyThisDeviceByPin(pinEntered)
                    }
                }

                is VerifyPinResult.TooManyAttempts -> {
                    // Clearing the PIN also ends loading, so the countdown replaces the spinner.
                    updateState { clearPinState(this) }
                    startTemporaryLockdown(result.cooldown, result.attempts)
                    emitEventSuspend(VerifyPinUiEvent.TooManyAttempts(result.message.orEmpty()))
                }

                is VerifyPinResult.ForceResetRequired -> showPermanentLockdown(result.message)
            }
        }
    }

    /**
     * The sync outcome is only logged, and a failed sync does not stop VerifySuccess from being
     * emitted.
     */
    private suspend fun synchronizePayments() {
        val result = syncPaymentsToServerUseCase()
        if (result is Result.Success) {
            Timber.tag(TAG_ACCOUNT_SAFETY).e("synchronizePaymentsByPin success")
        }
        result.exceptionOrNull()?.let {
            Timber.tag(TAG_ACCOUNT_SAFETY).d("synchronizePaymentsByPin failed: $it")
        }
    }

    private suspend fun verifyThisDeviceByPin(pin: String) {
        // The result is nullable. A null result emits neither success nor failure, but loading is
        // still cleared at the end.
        val result = verifyThisDevice(VerifyThisDevicePayload.Pin(pin))
        if (result is Result.Success) {
            synchronizePayments()
            emitEventSuspend(VerifyPinUiEvent.VerifySuccess)
        }
        result?.exceptionOrNull()?.let {
            emitEventSuspend(VerifyPinUiEvent.Failure(it.message.orEmpty()))
        }
        // Runs on every path, which ends the loading that startVerifyPin turned on.
        updateState { clearLoading(this) }
    }

    private companion object {
        private const val TAG_ACCOUNT_SAFETY = "AccountSafetyTag"

        /**
         * Verification fires at this length, and onPinInput is the only place it is used.
         */
        private const val MAX_PIN_LENGTH = 4
    }
}
