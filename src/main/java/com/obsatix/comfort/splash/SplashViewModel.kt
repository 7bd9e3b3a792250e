/*
 * Runs the splash startup sequence and tells the screen where to go next. On creation it logs out
 * when no user id is stored, loads a logging config into the error tree, and emits Initial. A
 * later startInitializing or restartInitializing call runs prepApp: it clears the CMS database on
 * a version upgrade, fetches remote config if needed, then loads settings and migrates payment
 * data at the same time. The settings result leads to a forced or optional update, an error, or
 * routing through handleNextAction. Every outcome goes through sendEvent into a shared flow, which
 * also records the latest event for debug text.
 */
package com.obsatix.comfort.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.util.timber.FTErrorTree
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.InAppUpdateDelegate
import com.ralrivio.core.delegate.logout.LogoutDelegate
import com.ralrivio.core.exceptions.RetryException
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.helper.ErrorHelper
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.payment.domain.usecase.MigratePaymentDatabaseUseCase
import com.ralrivio.taxi_data.repository.main.MainDataContract
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implements InAppUpdateDelegate by delegation, so that interface's members are forwarded to the
 * injected inAppUpdateDelegate.
 */
class SplashViewModel(
    private val configRepository: ConfigDataContract.Repository,
    private val profileRepository: ProfileRepository,
    private val prefs: Prefs,
    private val authPrefs: AuthPrefs,
    private val errorHelper: ErrorHelper,
    private val getSettingUseCase: GetSettingUseCase,
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val migratePaymentDatabaseUseCase: MigratePaymentDatabaseUseCase,
    private val inAppUpdateDelegate: InAppUpdateDelegate,
    private val logoutDelegate: LogoutDelegate,
    private val mainRepository: MainDataContract.Repository,
    ftErrorTree: FTErrorTree
) : ViewModel(), InAppUpdateDelegate by inAppUpdateDelegate {

    companion object

    private var currentProfile: NgpUserProfile? = null
    /**
     * A rendezvous channel. The trySend in handleNextAction delivers only when a receiver is
     * already suspended on it; otherwise the true is dropped.
     */
    private val uiEventChannel = Channel<Boolean>()
    /**
     * There is no replay, so an event emitted while nothing collects is lost to later collectors.
     * The single extra slot with DROP_OLDEST means tryEmit never fails: a slow collector sees only
     * the newest event.
     */
    private val mutableEvents = MutableSharedFlow<SplashViewEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events = mutableEvents.asSharedFlow()
    /**
     * Read only by debugUiEventText.
     */
    private var lastUiEvent: SplashViewEvent? = null

    init {
        // The logout runs in its own coroutine, so init does not wait for it before emitting
        // Initial.
        clearDataIfNotLogIn()
        viewModelScope.launch {
            val guanceConfig = configRepository.getGuanceLoggingConfig()
            guanceConfig?.let { ftErrorTree.updateLoggingConfig(it) }
        }
        sendEvent(SplashViewEvent.Initial)
    }

    private fun clearDataIfNotLogIn() {
        if (!hasNgpUserId()) {
            viewModelScope.launch {
                logoutDelegate.logout(true)
            }
        }
    }

    private fun sendEvent(event: SplashViewEvent) {
        lastUiEvent = event
        mutableEvents.tryEmit(event)
    }

    private fun getNgpSetting() {
        viewModelScope.launch {
            // Takes .data, so the field is null when the profile lookup fails.
            currentProfile = profileRepository.getProfile(false).data
            val currentTime = System.currentTimeMillis()
            getSettingUseCase.invoke(true, currentTime)
                .onEach { result ->
                    if (result is Result.Success && result.data!!.vehicleTypes.any { it.name == null }) {
                        throw RetryException("")
                    }
                    if (result is Result.Error && result.throwable is NullPointerException) {
                        throw RetryException("")
                    }
                }
                .retryWhen { cause, attempt ->
                    if (attempt < 3 && cause is RetryException) {
                        delay(500)
                        return@retryWhen true
                    }
                    return@retryWhen false
                }
                .catch { emit(Result.Error("Unexpected error occurs. Please try again")) }
                .collectLatest { result ->
                    if (result is Result.Success) {
                        result.data!!.let { settings ->
                            prefs.hasConfigStale = false
                            airportRestrictionDelegate.updateAirportPostalCode(settings.airportPostalCode)
                            // 491 is the version code of this build
                            if (491 < settings.appVerMin) {
                                if (settings.appVerUpdate){
                                    sendEvent(SplashViewEvent.UpdateForced("com.obsatix.comfort"))
                                } else {
                                    sendEvent(SplashViewEvent.UpdateOptional("com.obsatix.comfort"))
                                }
                            } else {
                                handleNextAction()
                            }
                        }
                    }

                    // This also covers the fallback error emitted by catch; errorHelper turns the
                    // throwable into the displayed message.
                    val throwable = result.exceptionOrNull()
                    if (throwable != null) {
                        val errorMessage = errorHelper.parseError(throwable)
                        sendEvent(SplashViewEvent.Error(errorMessage))
                    }
                }
        }
    }

    private fun hasNgpUserId(): Boolean {
        // An empty id counts as not logged in, both for the logout in init and for routing.
        return authPrefs.userIdNgp.isNotEmpty()
    }

    private fun migratePaymentDataIfRequired() {
        viewModelScope.launch {
            // Skips the work once the migrated flag is set in prefs.
            if (prefs.hasMigratedPaymentData) {
                return@launch
            }
            // the splash leaving for the home (getNgpSetting) clears this scope: the copy finishes regardless
            val result = withContext(NonCancellable) { migratePaymentDatabaseUseCase.invoke() }
            // The outcome is only logged, so a failed migration never blocks navigation.
            if (result is Result.Success) {
                Timber.tag("PaymentMigration").d("Payment Successfully migrated")
            }
            val throwable = result.exceptionOrNull()
            if (throwable != null) {
                Timber.tag("PaymentMigration").d("Payment migration failed: $throwable")
            }
        }
    }

    private suspend fun prepApp() {
        // The CMS database is cleared before any config fetch, so content is rebuilt after an
        // upgrade.
        if (prefs.isAppVersionUpgraded()) {
            Timber.tag("ContentfulDataTag").i("isAppVersionUpgraded: mainRepository.clearCMSDatabase()")
            mainRepository.clearCMSDatabase()
        }
        setUpRemoteConfig(prefs.isAppJustUpdated()) { onRemoteConfigReady() }
    }

    private fun onRemoteConfigReady() {
        // Both calls launch their own coroutines, so settings loading and payment migration run
        // concurrently with no order between them.
        getNgpSetting()
        migratePaymentDataIfRequired()
    }

    private fun setUpRemoteConfig(needToFetchConfig: Boolean, after: () -> Unit) {
        viewModelScope.launch {
            if (needToFetchConfig) {
                configRepository.fetchAndSaveConfig()
            }
            // Runs only after fetchAndSaveConfig returns, so settings load against the freshly
            // saved config.
            after.invoke()
        }
    }

    /**
     * Reports true only for a Success whose name, salutation and email are all non-empty. Missing
     * fields or an error report false. A result that is neither a Success nor carries an exception
     * leaves the callback uncalled.
     */
    fun checkSavedProfileRequired(result: (saved: Boolean) -> Unit) {
        viewModelScope.launch {
            profileRepository.getProfile(false).let {
                if (it is Result.Success) {
                    val data = it.data!!
                    if (data.paxName.isNotNullOrEmpty() &&
                        data.salutation.isNotNullOrEmpty() &&
                        data.email.isNotNullOrEmpty()
                    ) {
                        result.invoke(true)
                    } else {
                        result.invoke(false)
                    }
                }
                if (it.exceptionOrNull() != null) {
                    result.invoke(false)
                }
            }
        }
    }

    fun clearPrefs() {
        prefs.clearAll()
    }

    fun getUiEventChannel(): Channel<Boolean> {
        return uiEventChannel
    }

    /**
     * Passes straight through to the config repository.
     */
    suspend fun getAnimationLaunchingConfig() = configRepository.getAnimationLaunchingConfig()

    fun hasUnverifiedContact(): Boolean {
        // Both parts must be non-blank; a stored country code with a blank number yields false.
        return getUnverifiedCountryCode().isNotBlank() && getUnverifiedMobileNumber().isNotBlank()
    }

    fun debugUiEventText(): String {
        return "\nuiEvent : $lastUiEvent "
    }

    fun getUnverifiedCountryCode(): String {
        return authPrefs.unverifiedCountryCode
    }

    fun getUnverifiedMobileNumber(): String {
        return authPrefs.unverifiedMobileNumber
    }

    fun handleNextAction() {
        // Email verification takes priority over everything else. After that, a stored user id
        // leads home and no id leads to login. Whichever branch runs, the channel is signalled
        // afterwards.
        if (authPrefs.isEmailVerificationRequired) {
            Timber.d("handledNextAction got called 1")
            sendEvent(SplashViewEvent.ToVerifyEmail)
        } else {
            if (hasNgpUserId()) {
                Timber.d("handledNextAction got called 2")
                sendEvent(SplashViewEvent.ToHome)
            } else {
                Timber.d("handledNextAction got called 3")
                sendEvent(SplashViewEvent.ToLogin)
            }
        }
        uiEventChannel.trySend(true)
    }

    fun isMascotEnabled(): Boolean {
        return configRepository.isMascotEnabled()
    }

    fun isUserLoggedIn(): Boolean {
        return authPrefs.isUserLoggedIn
    }

    /**
     * Same as startInitializing but without the 200 ms delay.
     */
    fun restartInitializing() {
        viewModelScope.launch {
            prepApp()
        }
    }

    /**
     * Start the initializing sequence
     */
    fun startInitializing() {
        viewModelScope.launch {
            // Waits 200 ms before prepApp starts; restartInitializing has no such wait.
            delay(200)
            prepApp()
        }
    }

    fun isMaintenanceEnabled(): Boolean {
        return configRepository.isGlobalMaintenance()
    }
}
