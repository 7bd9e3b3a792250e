/*
 * Handles logout for the settings screen and exposes whether account deletion is enabled. logout()
 * picks an NGP coroutine path or a legacy RxJava path from a config flag. Both paths wipe the
 * local database and auth preferences on success and then post to logoutOutcome; otherwise they
 * post a failure variant. The legacy subscription is tracked in compositeDisposable until
 * onCleared, and the coroutines run in viewModelScope. Location cache calls are delegated to the
 * injected delegate.
 */
package com.obsatix.comfort.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.exceptions.InvalidTokenException
import com.obsatix.comfort.settings.usecase.ClearDatabaseUseCase
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.use_case.NgpClearProfileDatabaseUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpLogoutUseCase
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.repository.settings.AppSettingDataContract
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val repository: AppSettingDataContract.Repository,
    private val ngpLogoutUseCase: NgpLogoutUseCase,
    private val ngpClearProfileDatabaseUseCase: NgpClearProfileDatabaseUseCase,
    configRepository: ConfigDataContract.Repository,
    private val compositeDisposable: CompositeDisposable,
    private val scheduler: Scheduler,
    private val preferenceStorage: AuthPrefs,
    private val clearDatabaseUseCase: ClearDatabaseUseCase,
    private val locationCacheDelegate: LocationCacheDelegate
) : ViewModel(), LocationCacheDelegate by locationCacheDelegate {

    /**
     * Written with postValue from background threads. It gets success(true) only after local data
     * has been cleared, or it gets a failure, networkFailure or invalidToken outcome.
     */
    val logoutOutcome = MutableLiveData<Outcome<Boolean>>()


    /**
     * Recomputed on each settings emission; as a map of LiveData it only pulls from the repository
     * while observed.
     */
    val deleteAccountEnabled: LiveData<Boolean> = repository.getSettingsLiveData().map {
        it.isDeleteAccountEnabled()
    }
    /**
     * Read once at construction, so later config changes do not switch the logout path for this
     * ViewModel.
     */
    private val ngpEnabled: Boolean = configRepository.isNgpEnabled()

    private fun SettingsEntity.isDeleteAccountEnabled(): Boolean {
        return enableDeleteAccount
    }

    /**
     * Disposing here drops a pending legacy logout subscription, so its callbacks do not run after
     * the screen is gone.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    private fun logoutLegacy() {
        repository.logout()
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { response ->
                    when (response.responseCode) {
                        // Response codes 0, 2 and 3 all lead to the local wipe. Any other code
                        // posts a failure carrying the response message.
                        0, 2, 3 -> {
                            viewModelScope.launch(Dispatchers.IO) {
                                // The settings are snapshotted before clearDatabaseUseCase runs
                                // and saved back after it. Reading them later would lose the OTP
                                // limits and the settings row.
                                val currentSettings = repository.getSettingsEntity()
                                clearDatabaseUseCase()
                                preferenceStorage.clearAll()
                                preferenceStorage.wipeDataOnNextReEntry = true
                                // OTP limits are restored into the freshly cleared preferences
                                // from the pre-wipe snapshot.
                                applyOtpSettings(currentSettings)
                                repository.saveSettings(currentSettings)
                                // Posted only once the clearing above has finished.
                                logoutOutcome.postValue(Outcome.success(true))
                            }
                        }
                        else -> {
                            logoutOutcome.postValue(Outcome.failure(Throwable(response.message)))
                        }
                    }
                },
                {
                    // Stream errors are split by type so observers can tell network and token
                    // failures apart from other errors.
                    when (it) {
                        is NetworkException -> logoutOutcome.postValue(Outcome.networkFailure(it))
                        is InvalidTokenException -> logoutOutcome.postValue(Outcome.invalidToken(it))
                        else -> logoutOutcome.postValue(Outcome.failure(it))
                    }
                },
            )
            .addTo(compositeDisposable)
    }

    private fun logoutNgp() {
        viewModelScope.launch {
            // Unlike the legacy path, no settings snapshot is kept, so settings are not restored
            // after the wipe.
            val result = ngpLogoutUseCase()
            when (result) {
                is Result.Success -> {
                    viewModelScope.launch(Dispatchers.IO) {
                        ngpClearProfileDatabaseUseCase()
                        clearDatabaseUseCase()
                        preferenceStorage.clearAll()
                        preferenceStorage.wipeDataOnNextReEntry = true
                        logoutOutcome.postValue(Outcome.success(true))
                    }
                }
                is Result.Error -> {
                    // Only Error posts a failure. Any other Result variant posts nothing, so
                    // observers get no outcome.
                    logoutOutcome.postValue(Outcome.failure(result.throwable))
                }
                else -> {
                }
            }
        }
    }

    private fun applyOtpSettings(currentSettings: SettingsEntity) {
        preferenceStorage.otpMaxReq = currentSettings.otpMaxRequestCount
        // A missing seconds timeout is stored as 0. The other three values are copied unchanged.
        preferenceStorage.otpTimeoutInSec = currentSettings.otpTimeOutSeconds ?: 0
        preferenceStorage.otpTimeoutInMin = currentSettings.otpTimeOutMinutes
        preferenceStorage.otpMaxReqTimeInMin = currentSettings.otpMaxRequestTimeoutMinutes
    }

    /**
     * Public entry point. It chooses the branch from ngpEnabled, which is fixed when the ViewModel
     * is created.
     */
    fun logout() {
        if (ngpEnabled) {
            logoutNgp()
        } else {
            logoutLegacy()
        }
    }


}
