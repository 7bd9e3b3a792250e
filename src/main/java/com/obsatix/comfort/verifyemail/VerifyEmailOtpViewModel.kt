/*
 * Drives an email one-time-code screen: it requests a code, verifies the code the user types, and
 * then, depending on the submission flags and the current mode, hands back a session token for PIN
 * recovery, marks the existing email as verified, saves a new email to the profile, or reclaims an
 * earlier account. It can also reset the account and re-enable the resend button. Every outcome
 * goes into one shared VerifyState flow: isLoading is toggled around the work, errorMessage holds
 * the text to show, and emailOtpState holds the latest event. The verifyOtpMode stored by
 * setupEmailOtp is read later to choose branches and to decide on payment sync. Device
 * verification and account status come from the delegates, and only when secure mode is on.
 */
package com.obsatix.comfort.verifyemail

import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.util.nullIfEmpty
import com.obsatix.comfort.verifyotp.VerifyState
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.domain.OTPSource
import com.ralrivio.core.domain.VerifyThisDevicePayload
import com.ralrivio.core.extensions.joinSafely
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.keys.verifyemail.ReclaimAccountData
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailOtpMode
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.account_data.repository.RemoteProfileResult
import com.ralrivio.ngp.account_data.use_case.ReclaimAccountUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.CalculateTimeoutOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.Connection
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpVerifyOtpResult
import com.ralrivio.ngp.auth_data.domain.usecase.NgpVerifyOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.ResetAccountResult
import com.ralrivio.ngp.auth_data.domain.usecase.ResetAccountUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.SendOtpResult
import com.ralrivio.payment.domain.usecase.SyncPaymentsToServerUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements AppConfigDelegate and DeviceVerificationDelegate by delegation, so
 * isSecureModeEnabled, verifyThisDevice and fetchAccountStatus used below are answered by the
 * injected delegate objects.
 */
class VerifyEmailOtpViewModel(
    private val authPrefs: AuthPrefs,
    private val profileRepository: ProfileRepository,
    private val ngpSendOtpUseCase: NgpSendOtpUseCase,
    private val ngpVerifyOtpUseCase: NgpVerifyOtpUseCase,
    private val calculateOtpTimeout: CalculateTimeoutOtpUseCase,
    private val reclaimAccountUseCase: ReclaimAccountUseCase,
    private val resetAccountUseCase: ResetAccountUseCase,
    private val syncPaymentsToServerUseCase: SyncPaymentsToServerUseCase,
    private val appConfigDelegate: AppConfigDelegate,
    private val deviceVerificationDelegate: DeviceVerificationDelegate,
) : BaseComposeViewModel(), AppConfigDelegate by appConfigDelegate, DeviceVerificationDelegate by deviceVerificationDelegate {

    /**
     * The single source of screen state; every method changes it through update so concurrent
     * coroutines do not overwrite each other's fields.
     */
    private val mutableViewState: MutableStateFlow<VerifyState> = MutableStateFlow(VerifyState(OTPSource.EMAIL, emptyList()))
    val viewState: StateFlow<VerifyState> = mutableViewState.asStateFlow()
    /**
     * Read from the repository on each access, not cached here, so clearNewEditEmail is seen at
     * once.
     */
    val newEditEmail: String get() = profileRepository.newEditEmail
    private var timeOutCountdownJob: Job? = null
    /**
     * Set by setupEmailOtp; when non-null it takes priority over the server email in
     * refreshProfileState.
     */
    private var pendingEmail: String? = null
    val resendOtpRequest: Boolean
        get() = resendOTPRequest

    private var resendOTPRequest: Boolean = false
    /**
     * Only sets the emailOtpState event; nothing else in the state changes.
     */
    fun emitResetAccountConfirmation() {
        viewModelScope.launch {
            updateViewState(VerifyEmailOtpViewState.AccountResetConfirmation)
        }
    }

    /**
     * Kept so that a repeated submit cancels the previous one; coroutines launched separately in
     * viewModelScope, such as the one in saveProfile, are not children of this job and keep
     * running.
     */
    private var submitEmailOtpJob: Job? = null

    init {
        // Runs before the screen can call setupEmailOtp, so this first refresh sees pendingEmail
        // as null and shows the server email; a later call picks up the pending one.
        refreshProfileState()
    }

    fun refreshProfileState() {
        viewModelScope.launch {
            try {
                when (val result = profileRepository.getRemoteProfile()) {
                    is RemoteProfileResult.Exist -> {
                        mutableViewState.update { state ->
                            val email = pendingEmail ?: result.profile.email
                            // Only the email is replaced and emailVerified keeps the server value;
                            // for example, a pending a@x with server b@y shows a@x next to b@y's
                            // verified flag.
                            state.copy(profile = result.profile.copy(email = email, emailVerified = result.profile.emailVerified))
                        }
                    }

                    else -> {
                        // noop
                    }
                }
            } catch (t: Exception) {
                // Exceptions from the fetch become an Error event; a result that is not Exist
                // leaves the state as it was.
                updateViewState(VerifyEmailOtpViewState.Error(t))
            }
        }
    }

    /**
     * Stores values for later calls; only the mode goes into the observable state, and nothing is
     * fetched or sent here.
     */
    fun setupEmailOtp(newEmail: String?, resendOTPRequest: Boolean, verifyEmailOtpMode: VerifyEmailOtpMode) {
        Timber.d("newEmail: $newEmail, resendOTPRequest: $resendOTPRequest, verifyEmailOtpMode: $verifyEmailOtpMode")
        pendingEmail = newEmail
        this.resendOTPRequest = resendOTPRequest
        mutableViewState.update { state -> state.copy(verifyOtpMode = verifyEmailOtpMode) }
    }

    /**
     * Replaces only the event with Initial; errorMessage, isLoading and the profile are left as
     * they are.
     */
    fun resetViewState() {
        mutableViewState.update { state ->
            state.copy(emailOtpState = VerifyEmailOtpViewState.Initial)
        }
    }

    /**
     * Chooses the path: a new email with reclaim data reclaims the account, a new email alone
     * verifies and saves the profile, and anything else only verifies the existing email.
     */
    fun onSubmitEmailOtp(email: String, otp: String, isNewEmail: Boolean, reclaimAccountData: ReclaimAccountData?) {
        submitEmailOtpJob?.cancel()
        submitEmailOtpJob = viewModelScope.launch {
            if (isNewEmail) {
                if (reclaimAccountData != null) {
                    verifyEmailAndReclaimAccount(authPrefs.userIdNgp, email, otp, reclaimAccountData)
                } else {
                    // The empty third argument is the firebaseToken that saveProfile puts into
                    // deviceTokens.
                    verifyEmailOtpAndSaveProfile(email, otp, "")
                }
            } else {
                verifyEmailOtp(email, otp)
            }
        }
    }


    /**
     * Loading is shown before the coroutine starts so the screen reacts at once; each result type
     * maps to its own event, and loading is cleared after the mapping.
     */
    fun resetAccount() {
        showLoading(true)
        viewModelScope.launch {
            val result = resetAccountUseCase()
            when (result) {
                ResetAccountResult.Success -> updateViewState(VerifyEmailOtpViewState.AccountResetSuccess)
                is ResetAccountResult.RecentlyDeleted -> updateViewState(
                    VerifyEmailOtpViewState.PreviousDeletionDetected(result.errorStatus)
                )

                is ResetAccountResult.UnpaidOutstandingFee -> updateViewState(
                    VerifyEmailOtpViewState.OutstandingFeesDetected(result.errorStatus)
                )

                is ResetAccountResult.UncompletedActiveBooking -> updateViewState(
                    VerifyEmailOtpViewState.UncompletedActiveBooking(result.errorStatus)
                )

                is ResetAccountResult.Failure -> updateViewState(
                    VerifyEmailOtpViewState.AccountResetFailure(result.errorStatus, result.throwable)
                )
            }
            showLoading(false)
        }
    }

    fun clearNewEditEmail() {
        // Overwrites the stored edit email with an empty string rather than removing it.
        profileRepository.saveNewEditEmail("")
    }

    fun sendEmailOtp(email: String) {
        // Set synchronously so the UI reflects the request before the network call starts.
        mutableViewState.update { state ->
            state.copy(isRequestingOTP = true)
        }

        viewModelScope.launch {
            when (val result =
                ngpSendOtpUseCase(NgpSendOtpUseCase.Parameter(email = email, connection = Connection.Email))) {
                is SendOtpResult.GenericError, is SendOtpResult.ErrorDailyLimitExceed, is SendOtpResult.ErrorHourlyLimitExceed, is SendOtpResult.BlackListedNumber, is SendOtpResult.ErrorTryAgainAfter -> {
                    // All five error results are handled alike: the message is shown, requesting
                    // stops, and the resend button is enabled again so the user can retry.
                    mutableViewState.update { state ->
                        state.copy(
                            isRequestingOTP = false,
                            errorMessage = result.message,
                            resendState = state.resendState.copy(enableButton = true)
                        )
                    }
                    // The same message is also emitted as an Error event wrapped in a Throwable.
                    updateViewState(VerifyEmailOtpViewState.Error(Throwable(result.message)))
                }

                SendOtpResult.Success -> {
                    // Success clears errorMessage but leaves the resend button state unchanged.
                    mutableViewState.update { state ->
                        state.copy(isRequestingOTP = false, errorMessage = "")
                    }
                    updateViewState(VerifyEmailOtpViewState.OtpRequested)
                }
            }
        }
    }

    fun setErrorMessage(message: String) {
        mutableViewState.update { state ->
            state.copy(errorMessage = message)
        }
    }

    fun setResendOtpRequest(boolean: Boolean) {
        // Overrides the value given earlier to setupEmailOtp.
        resendOTPRequest = boolean
    }

    fun startOtpTimeoutInSeconds() {
        // Needs a coroutine because the countdown start suspends while it waits for the previous
        // job to finish.
        viewModelScope.launch {
            startTimeOutCountdownJob()
        }
    }

    /**
     * A null email is sent as an empty string, always with the email connection type.
     */
    suspend fun verifyBlockedOtpRequest(email: String?) =
        calculateOtpTimeout.verifyBlockedOtpRequest(
            CalculateTimeoutOtpUseCase.Parameter(email.orEmpty(), Connection.Email.type)
        )

    override fun onCleared() {
        // Stops the countdown before the base class clears the rest.
        timeOutCountdownJob?.cancel()
        super.onCleared()
    }

    private suspend fun startTimeOutCountdownJob() {
        // cancelAndJoin waits until the old job has fully stopped, so two jobs never touch the
        // resend state together.
        timeOutCountdownJob?.cancelAndJoin()
        // The launched job has no delay; it enables the resend button as soon as it runs.
        timeOutCountdownJob = viewModelScope.launch {
            mutableViewState.update { state ->
                state.copy(resendState = state.resendState.copy(enableButton = true))
            }
        }
    }

    /**
     * Verifies a code for the email already on the account; no profile email is changed here.
     */
    private suspend fun verifyEmailOtp(email: String, otp: String) {
        Timber.d("verifyEmailOtp got called : $email")
        showLoading(true)
        when (val verifyOtpResult =
            ngpVerifyOtpUseCase(NgpVerifyOtpUseCase.Parameter(email = email, connection = Connection.Email, code = otp))) {
            is NgpVerifyOtpResult.Fail -> {
                showLoading(false)
                mutableViewState.update { it.copy(errorMessage = verifyOtpResult.message) }
                updateViewState(VerifyEmailOtpViewState.Error(Throwable(verifyOtpResult.message)))
            }

            is NgpVerifyOtpResult.Success -> {
                // In forget-PIN mode the flow ends here and hands the session token to the screen
                // without touching the profile or the device.
                if (viewState.value.verifyOtpMode.isForgetPin) {
                    showLoading(false)
                    updateViewState(VerifyEmailOtpViewState.OtpVerifiedForPinForget(verifyOtpResult.otpSessionToken))
                } else {
                    // Errors inside this call are turned into an Error event but do not stop the
                    // device step that follows.
                    updateEmailVerified(otpSessionToken = verifyOtpResult.otpSessionToken)
                    // Without secure mode the callback runs at once; otherwise the device is verified first
                    verifyThisDeviceIfRequired(verifyOtpResult.otpSessionToken) {
                        synchronizePaymentsIfRequired()
                        showLoading(false)
                        updateViewState(VerifyEmailOtpViewState.OtpVerified)
                    }
                }
            }
        }
    }

    private suspend fun verifyEmailAndReclaimAccount(
        currentUserId: String,
        email: String,
        otp: String,
        reclaimAccountData: ReclaimAccountData,
    ) {
        showLoading(true)
        // Reclaim is only tried after the code is accepted, and it uses that code's session token.
        val verifyOtpResult =
            ngpVerifyOtpUseCase(NgpVerifyOtpUseCase.Parameter(email = email, connection = Connection.Email, code = otp))
        when (verifyOtpResult) {
            is NgpVerifyOtpResult.Fail -> {
                showLoading(false)
                mutableViewState.update { it.copy(errorMessage = verifyOtpResult.message) }
                updateViewState(VerifyEmailOtpViewState.Error(Throwable(verifyOtpResult.message)))
            }

            is NgpVerifyOtpResult.Success -> {
                val reclaimResult = reclaimAccountUseCase(
                    currentUserId = currentUserId,
                    restoreUserId = reclaimAccountData.restoreUserId,
                    emailOtpSessionToken = verifyOtpResult.otpSessionToken,
                    salutation = reclaimAccountData.salutation,
                    paxName = reclaimAccountData.paxName,
                    birthDate = reclaimAccountData.birthDate
                )
                // Account status is fetched, with a forced profile refresh, only when secure mode
                // is on and the reclaim succeeded; otherwise there is no job to wait for.
                val acctStatusJob = if (isSecureModeEnabled && reclaimResult.succeeded()) {
                    fetchAccountStatus(true)
                } else {
                    null
                }
                // Waits for the status fetch so the finished event reflects updated account data.
                acctStatusJob?.joinSafely()
                showLoading(false)
                // Success and failure both end with the same event, carrying the reclaim outcome
                // as a flag.
                updateViewState(VerifyEmailOtpViewState.ReclaimEmailFinished(reclaimResult.succeeded()))
            }
        }
    }

    /**
     * Runs onSuccess right away without secure mode; in trust-device mode it first verifies the
     * device; otherwise it first waits for account status.
     */
    private suspend fun verifyThisDeviceIfRequired(
        otpSessionToken: String,
        onSuccess: suspend () -> Unit,
    ) {
        if (!appConfigDelegate.isSecureModeEnabled) {
            onSuccess()
            return
        }

        if (viewState.value.verifyOtpMode.isTrustDevice) {
            // User chose to trust this device — call device verification API
            val result = verifyThisDevice(VerifyThisDevicePayload.EmailOtp(otpSessionToken))
            // A successful device verification also resets the OTP request count before the
            // callback runs.
            if (result is Result.Success) {
                profileRepository.resetOtpRequestCounting()
                onSuccess()
            }
            // An error clears loading and reports the message instead of calling onSuccess; a null
            // message becomes an empty string.
            result?.exceptionOrNull()?.let {
                showLoading(false)
                updateViewState(
                    VerifyEmailOtpViewState.DeviceVerificationError(it.message ?: "")
                )
            }
        } else {
            // User did not choose to trust — fetch account status first
            val accountStatusJob = fetchAccountStatus(forceProfileRefresh = false)
            // The callback waits until the account status fetch has finished.
            accountStatusJob.joinSafely()
            onSuccess()
        }
    }

    /**
     * Used for a new email: verify the code, save it to the profile, then run the device step.
     */
    private suspend fun verifyEmailOtpAndSaveProfile(
        email: String, otp: String, firebaseToken: String,
    ) {
        showLoading(true)
        val verifyOtpResult =
            ngpVerifyOtpUseCase(NgpVerifyOtpUseCase.Parameter(email = email, connection = Connection.Email, code = otp))
        Timber.d("verifyOtpResult: $verifyOtpResult")
        when (verifyOtpResult) {
            is NgpVerifyOtpResult.Success -> {
                // saveProfile launches its own coroutine, so this method returns before the save
                // finishes; the device step and the final event run inside that coroutine.
                saveProfile(email, firebaseToken, verifyOtpResult.otpSessionToken) {
                    verifyThisDeviceIfRequired(verifyOtpResult.otpSessionToken) {
                        synchronizePaymentsIfRequired()
                        showLoading(false)
                        updateViewState(VerifyEmailOtpViewState.OtpVerifiedAndProfileSaved)
                    }
                }
            }

            is NgpVerifyOtpResult.Fail -> {
                showLoading(false)
                mutableViewState.update { it.copy(errorMessage = verifyOtpResult.message) }
                updateViewState(VerifyEmailOtpViewState.Error(Throwable(verifyOtpResult.message)))
            }
        }
    }

    private fun showLoading(show: Boolean) {
        mutableViewState.update { it.copy(isLoading = show) }
    }

    private fun updateViewState(state: VerifyEmailOtpViewState) {
        mutableViewState.update { it.copy(emailOtpState = state) }
    }

    private fun saveProfile(
        email: String,
        firebaseToken: String,
        otpSessionToken: String,
        onSuccess: suspend () -> Unit,
    ) {
        viewModelScope.launch {
            try {
                val response = profileRepository.getRemoteProfile()
                if (response is RemoteProfileResult.Exist) {
                    // Starts from the server profile and replaces only the email, the verified
                    // flag, the device tokens and the normalised birth date.
                    val requestBody = response.profile.copy(
                        email = email,
                        emailVerified = true,
                        deviceTokens = listOf(firebaseToken),
                        birthDate = nullIfEmpty(response.profile.birthDate),
                    )
                    val result = profileRepository.saveProfile(requestBody, emailOtpSessionToken = otpSessionToken)
                    // A null result counts as failure, and its message falls back to an empty
                    // string.
                    if (result?.isSuccess == true) {
                        onSuccess()
                    } else {
                        mutableViewState.update { it.copy(errorMessage = result?.message ?: "") }
                        updateViewState(VerifyEmailOtpViewState.Error(Throwable(result?.message)))
                    }
                }
            } catch (t: Exception) {
                mutableViewState.update { it.copy(errorMessage = t.message ?: "") }
                updateViewState(VerifyEmailOtpViewState.Error(t))
            }
            // Runs on every path after the try, even after onSuccess has already cleared loading,
            // and also when the profile does not exist.
            showLoading(false)
        }
    }

    private suspend fun synchronizePaymentsIfRequired() {
        // Payments are synced only in the VerifyEmail and TrustDevice modes; every other mode
        // returns at once.
        val shouldSyncPayments = listOf(VerifyEmailOtpMode.VerifyEmail, VerifyEmailOtpMode.TrustDevice)
            .contains(viewState.value.verifyOtpMode)
        Timber.i("shouldSyncPayments(${viewState.value.verifyOtpMode}): $shouldSyncPayments")
        if (!shouldSyncPayments) {
            return
        }
        val result = syncPaymentsToServerUseCase()
        if (result is Result.Success) {
            Timber.tag("AccountSafetyTag").i("synchronizePaymentsByEmailOtp success")
        }
        // A failed sync is only logged and does not change the screen state.
        result.exceptionOrNull()?.let {
            Timber.tag("AccountSafetyTag").e("synchronizePaymentsByEmailOtp failed: $it")
        }
    }

    private suspend fun updateEmailVerified(otpSessionToken: String) {
        // forceUpdate makes the repository fetch a fresh profile before setting the flag.
        when (val result = profileRepository.getProfile(forceUpdate = true)) {
            is Result.Success -> {
                try {
                    // A successful result with no data saves nothing and raises no error.
                    result.data?.let {
                        profileRepository.saveProfile(it.copy(emailVerified = true), emailOtpSessionToken = otpSessionToken)
                    }
                } catch (t: Exception) {
                    mutableViewState.update { it.copy(errorMessage = t.message ?: "") }
                    updateViewState(VerifyEmailOtpViewState.Error(t))
                }
            }

            else -> {
                // noop
            }
        }
    }
}
