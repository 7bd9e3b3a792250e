/*
 * Main-screen view model that builds most of its behaviour from injected delegates through Kotlin
 * class delegation, so calls such as logout, fetchAndSaveConfig, fetchAccountStatus and
 * markFeatureReminderShown resolve to those delegates. Its init blocks run startup work in order:
 * they migrate prefs, clear cached addresses, load the profile, remove invalid booking requests,
 * read settings, and fetch config unless the app was just updated. The profile is shared as a
 * StateFlow that feeds accountStatusFlow. The only result pushed to the UI through viewState is
 * the logout result, and onCleared tears down the active-bookings delegate.
 */
package com.obsatix.comfort.main

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.main.guance.GuanceSessionUpdater
import com.ralrivio.auth.usecase.MigrateSensitivePrefsUseCase
import com.ralrivio.cms.configuration.CmsDelegate
import com.ralrivio.cms.configuration.ShopFrontContentfulDelegate
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.ActiveBookingsDelegate
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.delegate.FeatureReminderDelegate
import com.ralrivio.core.delegate.InAppUpdateDelegate
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.delegate.config.ObserveRemoteConfigDelegate
import com.ralrivio.core.delegate.logout.LogoutDelegate
import com.ralrivio.core.domain.AccountStatus
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.AppSessionConfigManager
import com.ralrivio.core.util.result.onFailure
import com.ralrivio.core.util.result.onSuccess
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.use_case.RemoveInvalidBookingRequestUseCase
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.common_data.domain.SecurityPromptKey
import com.ralrivio.ngp.common_data.use_case.GetSecurityPromptConfigUseCase
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.payment.domain.usecase.RemovePaymentUseCase
import com.ralrivio.payment.domain.usecase.SyncPaymentsToServerUseCase
import com.ralrivio.taxi_data.repository.main.MainDataContract
import com.ralrivio.taxi_data.repository.shortcut.ShortcutRepository
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Each interface after ViewModel() forwards its members to the matching constructor argument.
 * migrateSensitivePrefsUseCase has no val, so it is a plain parameter and is usable only in the
 * init block below.
 */
class MainViewModel(
    private val repository: MainDataContract.Repository,
    private val shortcutRepository: ShortcutRepository,
    private val profileRepository: ProfileRepository,
    private val configRepository: ConfigDataContract.Repository,
    private val getSecurityPromptConfigUseCase: GetSecurityPromptConfigUseCase,
    private val getSettingUseCase: GetSettingUseCase,
    private val removePaymentUseCase: RemovePaymentUseCase,
    private val cmsDelegate: CmsDelegate,
    private val activeBookingsDelegate: ActiveBookingsDelegate,
    private val authPrefs: AuthPrefs,
    private val locationProvider: LocalLocationProvider,
    private val locationCacheDelegate: LocationCacheDelegate,
    private val logoutDelegate: LogoutDelegate,
    private val appConfigDelegate: AppConfigDelegate,
    private val observeRemoteConfigDelegate: ObserveRemoteConfigDelegate,
    migrateSensitivePrefsUseCase: MigrateSensitivePrefsUseCase,
    private val inAppUpdateDelegate: InAppUpdateDelegate,
    private val removeInvalidBookingRequestUseCase: RemoveInvalidBookingRequestUseCase,
    private val syncPaymentsToServerUseCase: SyncPaymentsToServerUseCase,
    private val shopFrontContentfulDelegate: ShopFrontContentfulDelegate,
    private val deviceVerificationDelegate: DeviceVerificationDelegate,
    private val featureReminderDelegate: FeatureReminderDelegate,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val promoShareDelegate: PromoShareDelegate,
    private val guanceSessionUpdater: GuanceSessionUpdater,
) : ViewModel(),
    CmsDelegate by cmsDelegate,
    ActiveBookingsDelegate by activeBookingsDelegate,
    LocationCacheDelegate by locationCacheDelegate,
    LogoutDelegate by logoutDelegate,
    AppConfigDelegate by appConfigDelegate,
    InAppUpdateDelegate by inAppUpdateDelegate,
    ObserveRemoteConfigDelegate by observeRemoteConfigDelegate,
    ShopFrontContentfulDelegate by shopFrontContentfulDelegate,
    FeatureReminderDelegate by featureReminderDelegate,
    DeviceVerificationDelegate by deviceVerificationDelegate,
    PromoShareDelegate by promoShareDelegate {
    // This flag lives only in memory and is changed only by setTrustDeviceDialogDismissed, so it
    // resets when the view model is recreated. It is separate from the reminder state that
    // onDismissedTrustDeviceDialog records.
    private var trustDeviceDialogDismissed = false
    // With WhileSubscribed(5000), the profile flow is collected only while there are subscribers,
    // and collection stops five seconds after the last one leaves. Until the first emission the
    // value is null, which makes accountStatusFlow emit null.
    private val profileStateFlow: StateFlow<NgpUserProfile?> = profileRepository
        .profileFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )

    // Set from the profile in refreshProfile, or by callers through setEmailVerified.
    private var emailVerified = false

    // Init blocks and property initializers run in declaration order, so this migration finishes
    // before viewState exists and before the second init block starts its work.
    init {
        migrateSensitivePrefsUseCase()
    }

    // The value is set with postValue from coroutines; the shown code posts only
    // MainViewState.LogoutResult.
    val viewState = MutableLiveData<MainViewState>()

    init {
        // Both address caches are cleared every time this view model is created.
        repository.clearPredictedAddress()
        repository.clearAddressByLatLng()

        // The returned result is ignored here; refreshProfile makes the same call and uses its
        // data.
        viewModelScope.launch { profileRepository.getProfile() }

        // Each startup task gets its own coroutine, so the tasks run concurrently and are all
        // cancelled when viewModelScope ends.
        viewModelScope.launch {
            removeInvalidBookingRequestUseCase()
        }

        // Returns at once; the work runs in a coroutine.
        saveOtpSettingsToPrefs()

        // Config is not fetched here while the app was just updated
        fetchConfigIfNotUpdated()
        fetchSecurityPromptConfigs()
    }

    private fun fetchConfigIfNotUpdated() {
        if (!isAppJustUpdated) {
            fetchConfig()
        }
    }

    private fun fetchSecurityPromptConfigs() {
        viewModelScope.launch { getSecurityPromptConfigUseCase(SecurityPromptKey.Default, true) }
    }

    // Takes only the first emission of the settings flow and logs it if it is a failure. A success
    // is not handled in this method.
    private fun saveOtpSettingsToPrefs() {
        viewModelScope.launch {
            getSettingUseCase().first()?.onFailure { Timber.e(it) }
        }
    }

    fun clearDatabase() {
        repository.clearDatabase()
    }

    // LogoutResult(true) is posted only after logout returns, and its value is always true; if
    // logout throws, nothing is posted.
    fun logOut(shouldSkipLogoutApiCall: Boolean = false) {
        viewModelScope.launch {
            logout(shouldSkipLogoutApiCall)
            viewState.postValue(MainViewState.LogoutResult(result = true))
        }
    }

    // A refresh needs both a logged-in user and secure mode; otherwise it logs both flags so the
    // reason for skipping is visible.
    fun fetchAccountSecurityStatus2() {
        if (authPrefs.isTheUserLogin && isSecureModeEnabled) {
            fetchAccountStatus(forceProfileRefresh = true)
        } else {
            Timber.tag("AccountSafetyTag")
                .d("fetchAccountSecurityStatus(Main) skipped: (isLogin: ${authPrefs.isTheUserLogin}, secureModeEnabled: $isSecureModeEnabled)")
        }
    }

    fun fetchConfig() {
        viewModelScope.launch {
            fetchAndSaveConfig()
        }
    }

    // Every read of this getter builds a new combined flow. It emits the account status only when
    // secure mode is on, the profile is non-null and the user is logged in; otherwise it emits
    // null. getOrNull then turns a failed result into null too, so for example a null profile
    // gives null even if the status was fetched.
    val accountStatusFlow: Flow<AccountStatus?>
        get() = combine(
            profileStateFlow,
            accountStatusResult
        ) { profile, result ->
            if (isSecureModeEnabled && profile != null && authPrefs.isTheUserLogin) {
                // The two flags are read on each combine emission; a change to them alone does not
                // trigger an emission.
                result
            } else {
                null
            }
        }.map { it?.getOrNull() }

    suspend fun getAnimationLaunchingConfig() = configRepository.getAnimationLaunchingConfig()

    // Nothing happens if the fetched profile has no data.
    fun refreshProfile(fullStorySession: String?) {
        viewModelScope.launch {
            val result = profileRepository.getProfile()
            result.data?.let {
                this@MainViewModel.setEmailVerified(it.emailVerified)

                /**
                 * Bind user to guance session
                 */
                guanceSessionUpdater.bindSession(
                    userId = authPrefs.userIdNgp,
                    name = it.paxName,
                    email = it.email,
                    mobile = it.mobile,
                    exts = fullStorySession?.let { session -> mapOf("fullstory_session" to session) },
                    source = "MainViewModel.getProfile"
                )
                // Set custom crashlytic keys
                Firebase.crashlytics.setCustomKeys {
                    // String values
                    key("userID", authPrefs.userIdNgp)
                    // Mobile and email come from authPrefs, not from the profile fetched above.
                    key("mobile", authPrefs.verifiedMobileNumber)
                    key("email", authPrefs.newEditEmail)
                    // Boolean value
                    key("emailVerified", it.emailVerified)
                    // Kotlin's toString on a null String? gives "null", so this key is always set.
                    key("fullstory_session", fullStorySession.toString())
                }
            }
        }
    }

    fun getProfileState(): StateFlow<NgpUserProfile?> = profileStateFlow

    fun shouldDetectRoot(): Boolean = configRepository.shouldDetectRoot()

    // The two coroutines are independent: favourites initialise on the IO dispatcher while the
    // shortcut flow is collected with its upstream moved to IO by flowOn.
    fun initializeFavourites2(){

        viewModelScope.launch(dispatcherProvider.io) {
            repository.initializeFavourites()
        }

        Timber.d("syncShortcuts")
        viewModelScope.launch {
            try {
                shortcutRepository.syncShortcuts()
                    .flowOn(dispatcherProvider.io)
                    .collect { favouriteEntities ->
                        Timber.d("syncShortcuts - Favourite Entities = ${favouriteEntities.size}")
                    }
            } catch (e: Exception) {
                // Any exception from the sync or the collection is only logged, so the caller is
                // never told it failed.
                Timber.e(e)
            }
        }
    }

    // Reads the config repository on every access; nothing is cached.
    val googlePayEnabled: Boolean
        get() = configRepository.isGooglePayEnabled()

    fun getTrustDeviceDialogDismissed(): Boolean = trustDeviceDialogDismissed

    // Records the reminder through the delegate but leaves trustDeviceDialogDismissed unchanged;
    // callers set that flag separately.
    fun onDismissedTrustDeviceDialog() {
        viewModelScope.launch {
            markFeatureReminderShown(FeatureReminderDelegate.Feature.TrustThisDevice)
        }
    }

    fun removeNetsFromServer() {
        viewModelScope.launch {
            removePaymentUseCase(PaymentMode.Nets, true)
        }
    }

    fun setEmailVerified(verified: Boolean) {
        this.emailVerified = verified
    }

    // The value is stored in AppSessionConfigManager, not in this view model, so it outlives it.
    fun setGooglePayReady(isAvailable: Boolean) {
        AppSessionConfigManager.setGooglePayReady(isAvailable)
    }

    fun setTrustDeviceDialogDismissed(dismissed: Boolean) {
        this.trustDeviceDialogDismissed = dismissed
    }

    suspend fun shouldShowTrustDeviceReminder(): Boolean {
        return shouldShowFeatureReminder(
            FeatureReminderDelegate.Feature.TrustThisDevice
        )
    }

    // The login, secure-mode and pending-sync checks run synchronously. Device trust is checked
    // inside the coroutine because getCurrentAccountStatus suspends.
    fun syncSecurePaymentsIfRequired() {
        if (authPrefs.isTheUserLogin && isSecureModeEnabled && authPrefs.isPendingPaymentSync) {
            viewModelScope.launch {
                val status = getCurrentAccountStatus()

                // A null status counts as untrusted, so the sync is skipped.
                if (status?.isDeviceTrusted != true) return@launch

                Timber.tag("AccountSafetyTag")
                    .d("synchronizePaymentsByMain takes place")

                // Success and failure are only logged.
                syncPaymentsToServerUseCase()
                    .onSuccess { result ->
                        Timber.tag("AccountSafetyTag")
                            .d("synchronizePaymentsByMain success")
                    }
                    .onFailure { error ->
                        Timber.tag("AccountSafetyTag")
                            .d("synchronizePaymentsByMain failed: $error")
                    }
            }
        }
    }

    fun updateLocation(location: Location) {
        locationProvider.update(location)
    }

    override fun onCleared() {
        // The active-bookings delegate is cleared before the base class finishes clearing.
        onClearActiveBookingsDelegate()
        super.onCleared()
    }
}
