/*
 * Drives a one-time-password screen: it sends a code by SMS or WhatsApp, runs the resend
 * countdown, verifies the code, and then either routes the user by their remote profile or saves
 * the new mobile number. Every result is written into one VerifyState through updateState.
 * smsOtpState carries the outcome of each step, handleError fills errorMessage, and isLoading and
 * isRequestingOTP track work in progress. The chosen channel is read from state, so setOtpSources
 * or switchOtpSource must run before requestOtp and the verify calls. The verifying flag is shared
 * by the verify-and-save path and its two follow-up coroutines.
 */
package com.obsatix.comfort.verifyotp

import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.main.clevertap.ClevertapProfileUpdater
import com.obsatix.comfort.main.clevertap.toClevertapProfileEntity
import com.obsatix.comfort.main.guance.GuanceSessionUpdater
import com.ralrivio.analytics.login.LoginAnalytics
import com.ralrivio.auth.api.request.ProfileMobileSaveRequest
import com.ralrivio.auth.api.request.toNgpProfile
import com.ralrivio.auth.repository.verifyotp.VerifyOtpViewState
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.domain.OTPSource
import com.ralrivio.core.extensions.joinSafely
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.helper.ErrorHelper
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.account_data.repository.RemoteProfileResult
import com.ralrivio.ngp.auth_data.domain.usecase.CalculateTimeoutOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.Connection
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpVerifyOtpResult
import com.ralrivio.ngp.auth_data.domain.usecase.NgpVerifyOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.SendOtpResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Members used here but not declared here, such as isSecureModeEnabled and fetchAccountStatus, can
 * only come from BaseViewModel or from the two delegates this class forwards to.
 */
class VerifyOtpViewModel(
    private val profileRepository: ProfileRepository,
    private val ngpVerifyOtpUseCase: NgpVerifyOtpUseCase,
    private val authPrefs: AuthPrefs,
    private val ngpSendOtpUseCase: NgpSendOtpUseCase,
    private val calculateTimeoutUseCase: CalculateTimeoutOtpUseCase,
    private val errorHelper: ErrorHelper,
    private val appConfigDelegate: AppConfigDelegate,
    private val deviceVerificationDelegate: DeviceVerificationDelegate,
    private val prefs: Prefs,
    private val clevertapProfileUpdater: ClevertapProfileUpdater,
    private val loginAnalytics: LoginAnalytics,
    private val guanceSessionUpdater: GuanceSessionUpdater,
) :
    BaseViewModel<VerifyState, Unit>(),
    AppConfigDelegate by appConfigDelegate,
    DeviceVerificationDelegate by deviceVerificationDelegate {

    /**
     * verifyOtpAndSaveProfile returns at once while this is true, so a repeated submit cannot
     * start a second verify and save. It is cleared when verification fails, and when saveProfile
     * or updateMobile finishes or throws.
     */
    private var verifying = false
    /**
     * Holds the running countdown so a new start can cancel it. It is null until the first start.
     */
    private var otpTimeoutJob: Job? = null

    // Analytics user id of the existing profile, exposed separately from the view state.
    private val mutableAnalyticsUserId = MutableStateFlow("")
    /**
     * Collectors see the empty initial value until getProfile stores a non-empty id.
     */
    val analyticsUserIdFlow: StateFlow<String> = mutableAnalyticsUserId.asStateFlow()

    /**
     * These four getters read authPrefs on every access, so they reflect whatever the send and
     * verify use cases last stored.
     */
    val verifiedCountryCode get() = authPrefs.verifiedCountryCode
    val verifiedMobileNumber get() = authPrefs.verifiedMobileNumber
    val unverifiedCountryCode get() = authPrefs.unverifiedCountryCode
    val unverifiedMobileNumber get() = authPrefs.unverifiedMobileNumber
    /**
     * Any source that is not WhatsApp becomes WHATSAPP, and WhatsApp becomes SMS. Only the state
     * and the repository's request counting change; no new code is sent until requestOtp is
     * called.
     */
    fun switchOtpSource() {
        val currentOtpChannel = viewStateValue.otpSource
        profileRepository.resetOtpRequestCounting()
        updateState {
            copy(
                otpSource = if (currentOtpChannel.isWApp) OTPSource.SMS else OTPSource.WHATSAPP,
            )
        }
    }

    /**
     * Fetches the remote profile and, when requested, the analytics user id,
     * then moves the screen to the matching existing or new user state.
     */
    fun getProfile(fetchAnalyticsUserId: Boolean, currentLocationPermission: String) {
        viewModelScope.launch {
            try {
                when (val result = profileRepository.getRemoteProfile()) {
                    is RemoteProfileResult.Exist -> {
                        val profile = result.profile
                        // Only when an id is requested and comes back non-empty is it published
                        // and the profile bound to CleverTap and Guance. An empty id skips both
                        // and leaves the flow unchanged.
                        if (fetchAnalyticsUserId) {
                            val userId = profileRepository.getAnalyticsUserId()
                            if (userId.isNotEmpty()) {
                                mutableAnalyticsUserId.value = userId
                                switchProfile(profile, userId, currentLocationPermission)
                            }
                        }
                        // This runs for every existing profile, whether or not an analytics id was
                        // fetched.
                        loginAnalytics.trackLoginError(6)
                        // A null email and an empty email both lead to ExistingUserEmptyEmail.
                        val emptyEmail = profile.email.isNullOrEmpty()
                        if (emptyEmail) {
                            applyState(VerifyOtpViewState.ExistingUserEmptyEmail)
                        } else {
                            applyState(VerifyOtpViewState.ExistingUser)
                        }
                    }

                    is RemoteProfileResult.NewUser -> {
                        applyState(VerifyOtpViewState.NewUser)
                    }

                    else -> handleError(Throwable(result.message))
                }
            } catch (ex: Exception) {
                // This also catches failures thrown by switchProfile and by the analytics id
                // lookup.
                handleError(ex)
            }
        }
    }

    fun hasLocationDisclosed(): Boolean {
        return prefs.hasLocationDisclose()
    }

    fun hasNotificationDisclosed(): Boolean {
        return prefs.hasNotificationDisclose()
    }

    /**
     * Both fields are replaced together. requestOtp and the verify calls pick the channel from
     * otpSource.
     */
    fun setOtpSources(originOtpSource: OTPSource, availableOtpSources: List<OTPSource>) {
        updateState {
            copy(
                otpSource = originOtpSource,
                availableOtpSources = availableOtpSources,
            )
        }
    }

    /**
     * The screen starts from a default VerifyState.
     */
    override fun initState() = VerifyState()
    @Suppress("INACCESSIBLE_TYPE")
    fun requestOtp(countryCode: String?, mobile: String?, isResend: Boolean, isChangeMobile: Boolean = false) {
        // This runs before the coroutine starts, so a stale message clears at once rather than
        // after the network call.
        clearErrorState()
        viewModelScope.launch {
            // Null country code or mobile is sent as an empty string. For a first send, isResend
            // is false, so the request count is cleared. For example, a resend on the login flow
            // (isResend true, isChangeMobile false) keeps the count, removes the access token and
            // saves the unverified number.
            updateState { copy(isRequestingOTP = true) }
            when (
                val optResult = ngpSendOtpUseCase(
                    NgpSendOtpUseCase.Parameter(
                        connection = if (viewStateValue.otpSource.isWApp) Connection.WhatsApp else Connection.Sms,
                        countryCode = countryCode ?: "",
                        mobile = mobile ?: "",
                        shouldClearRequestNum = !isResend,
                        // a change of mobile number keeps the signed-in session and the verified number
                        shouldRemoveAccessToken = !isChangeMobile,
                        shouldSaveUnverifiedInfo = !isChangeMobile,
                    ),
                )
            ) {
                is SendOtpResult.BlackListedNumber,
                is SendOtpResult.ErrorDailyLimitExceed,
                is SendOtpResult.ErrorHourlyLimitExceed,
                is SendOtpResult.ErrorTryAgainAfter,
                is SendOtpResult.GenericError,
                -> handleError(Throwable(optResult.message))

                is SendOtpResult.Success -> {
                    // numOtpRequests is read from authPrefs after the send returns.
                    updateState {
                        copy(smsOtpState = VerifyOtpViewState.OtpRequested(authPrefs.numOtpRequests))
                    }
                }
            }
            // This is reached after both the success branch and the error branches.
            updateState { copy(isRequestingOTP = false) }
        }
    }

    fun verifyOtp(otp: String, countryCode: String?, mobile: String?, shouldVerifyDevice: Boolean) {
        showLoading()
        viewModelScope.launch {
            // The flag is set only when a country code is present.
            if (countryCode != null) verifying = true
            // A null country code hides the loading state and leaves the coroutine before any
            // call, so nothing is verified and no error is shown. A null mobile is sent as an
            // empty string.
            when (
                val optResult = ngpVerifyOtpUseCase(
                    NgpVerifyOtpUseCase.Parameter(
                        isWhatsAppSupportedNumber = viewStateValue.otpSource.isWApp,
                        countryCode = countryCode ?: run { hideLoading(); return@launch },
                        mobile = mobile ?: "",
                        code = otp,
                        shouldLogin = shouldVerifyDevice,
                    ),
                )
            ) {
                is NgpVerifyOtpResult.Success -> {
                    // In secure mode the account status fetch is awaited, so OtpVerified is only
                    // published after it completes.
                    if (isSecureModeEnabled) {
                        fetchAccountStatus(true).joinSafely()
                    }
                    loginAnalytics.trackLoginError(5)
                    updateState {
                        copy(
                            smsOtpState = VerifyOtpViewState.OtpVerified,
                        )
                    }
                }

                else -> handleError(Throwable((optResult as? NgpVerifyOtpResult.Fail)?.message))
            }
            Timber.d("viewState.value = ${viewStateValue}")
            // Loading is hidden on both the success path and the error path.
            hideLoading()
        }
    }

    fun verifyOtpAndSaveProfile(
        otp: String,
        profileMobileSaveRequest: ProfileMobileSaveRequest,
        isSaveProfile: Boolean,
    ) {
        // The check runs before launching, so a second call while a verify and save is in flight
        // does nothing.
        if (this@VerifyOtpViewModel.verifying) return
        showLoading()
        viewModelScope.launch {
            verifying = true
            // isSaveProfile controls both whether the use case logs in and which follow-up runs on
            // success.
            val verifyResult = ngpVerifyOtpUseCase(
                NgpVerifyOtpUseCase.Parameter(
                    isWhatsAppSupportedNumber = viewStateValue.otpSource.isWApp,
                    countryCode = profileMobileSaveRequest.newCountryCode,
                    mobile = profileMobileSaveRequest.newMobile,
                    code = otp,
                    shouldLogin = isSaveProfile,
                ),
            )
            // Loading ends as soon as verification returns. The save or update then runs in its
            // own coroutine, and verifying stays true until it finishes.
            hideLoading()
            when (verifyResult) {
                is NgpVerifyOtpResult.Success -> {
                    if (isSaveProfile) {
                        saveProfile(profileMobileSaveRequest, verifyResult.otpSessionToken)
                    } else {
                        updateMobile(
                            profileMobileSaveRequest.newMobile,
                            profileMobileSaveRequest.newCountryCode,
                            verifyResult.otpSessionToken,
                        )
                    }
                }

                else -> {
                    // Clearing the flag on failure lets the user submit another code.
                    verifying = false
                    handleError(Throwable((verifyResult as? NgpVerifyOtpResult.Fail)?.message))
                }
            }
        }
    }

    private fun saveProfile(
        request: ProfileMobileSaveRequest,
        otpSessionToken: String,
    ) {
        viewModelScope.launch {
            try {
                // An existing local profile is kept, with only the mobile and country code
                // replaced. Otherwise the request is converted into a new profile.
                val localProfile = profileRepository.getLocalProfile()
                val profileEntity = if (localProfile != null) {
                    // The country code string becomes an Int: "65" gives 65, and a non-numeric
                    // value gives null.
                    localProfile.copy(mobile = request.newMobile, countryCode = request.newCountryCode.toIntOrNull())
                } else {
                    request.toNgpProfile()
                }
                val saveResult = profileRepository.saveCompleteProfile(profileEntity, otpSessionToken)
                this@VerifyOtpViewModel.verifying = false
                if (saveResult.isSuccess) {
                    // A successful save ends in OtpInvalidExpireRefreshToken if the request is
                    // marked with an invalid refresh token, and otherwise in
                    // OtpVerifiedAndProfileSaved.
                    if (request.isInvalidRefreshToken) {
                        applyState(VerifyOtpViewState.OtpInvalidExpireRefreshToken)
                    } else {
                        applyState(VerifyOtpViewState.OtpVerifiedAndProfileSaved)
                    }
                }
            } catch (exception: Exception) {
                this@VerifyOtpViewModel.verifying = false
                // Any exception from reading or saving the profile ends in SaveProfileError.
                applyState(VerifyOtpViewState.SaveProfileError)
            }
        }
    }

    private fun switchProfile(profileEntity: NgpUserProfile, userID: String, currentLocationPermission: String) {
        // The CleverTap entity supplies the analytics id, name and email for the Guance session,
        // but the mobile is taken from the original profile. The source string labels which caller
        // bound the session.
        val profileWindow = profileEntity.toClevertapProfileEntity(
            userID,
            currentLocationPermission,
        )
        clevertapProfileUpdater.setProfile(profileWindow)
        guanceSessionUpdater.bindSession(
            userId = profileWindow.analyticsUserId,
            name = profileWindow.name,
            email = profileWindow.email,
            mobile = profileEntity.mobile,
            source = "VerifyOtpViewModel.switchProfile",
        )
    }

    private fun updateMobile(
        mobile: String,
        countryCode: String,
        otpSessionToken: String,
    ) {
        viewModelScope.launch {
            try {
                val result =
                    profileRepository.updateMobileNgp(mobile, countryCode, otpSessionToken)
                this@VerifyOtpViewModel.verifying = false
                // A false result and a thrown exception both end in SaveProfileError, and the
                // verifying flag is cleared in all three outcomes.
                if (result) {
                    applyState(VerifyOtpViewState.OtpVerifiedAndProfileSaved)
                } else {
                    applyState(VerifyOtpViewState.SaveProfileError)
                }
            } catch (exception: Exception) {
                this@VerifyOtpViewModel.verifying = false
                applyState(VerifyOtpViewState.SaveProfileError)
            }
        }
    }

    fun clearErrorState() {
        // An empty string is the "no error" value that handleError later overwrites.
        updateState { copy(errorMessage = "") }
    }

    private fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    private fun applyState(newState: VerifyOtpViewState) {
        // Only smsOtpState changes; the loading and error fields are left as they are.
        updateState { copy(smsOtpState = newState) }
    }

    fun resetState() {
        // This returns the step outcome to Initial after the screen has acted on the previous one.
        updateState { copy(smsOtpState = VerifyOtpViewState.Initial) }
    }

    /**
     * Only the message (the first element of the parsed pair) reaches the view state.
     */
    private fun handleError(throwable: Throwable) {
        // Every failure in this class reaches the view state through this parse.
        val errorMessage = errorHelper.parseError(throwable)
        updateState { copy(errorMessage = errorMessage.first) }
    }

    private fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    fun startOTPTimeoutInSeconds() {
        // The previous countdown is cancelled first so that two collectors never write resendState
        // at once.
        otpTimeoutJob?.cancel()
        otpTimeoutJob = viewModelScope.launch {
            // Each emission is a pair of time left and total timeout. Zero time left enables the
            // resend button. Otherwise the button stays disabled, with progress set to the total
            // and timeout set to the time left. For example, (30, 60) gives progress 60 and
            // timeout 30.
            calculateTimeoutUseCase().collectLatest { (timeLeft, timeout) ->
                if (timeLeft == 0L) {
                    updateState {
                        copy(
                            resendState = StateInfoButton(enableButton = true),
                        )
                    }
                } else {
                    updateState {
                        copy(
                            resendState = StateInfoButton(
                                enableButton = false,
                                progress = timeout,
                                timeout = timeLeft.toInt(),
                            ),
                        )
                    }
                }
            }
        }
    }
}
