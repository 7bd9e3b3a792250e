/*
 * Logs the user out through one of two paths, chosen on each call by a config flag: an NGP path
 * built on suspend use cases, and a legacy path that calls a reactive repository logout. Each path
 * either skips the server (localOnly) or waits for a successful server reply. It then wipes local
 * login data, marks data for wiping on next re-entry and restores settings before calling
 * onSuccess. The work runs in the caller's scope on the injected dispatcher, and the legacy server
 * call is added to the shared CompositeDisposable.
 */
package com.obsatix.comfort.util.usecase

import com.obsatix.comfort.settings.usecase.ClearDatabaseUseCase
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.use_case.NgpClearProfileDatabaseUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpLogoutUseCase
import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.common_data.use_case.NgpSaveSettingUseCase
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.repository.settings.AppSettingDataContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.C

import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import unnamed.Logger
import unnamed.LogoutCompatUseCase
import kotlinx.coroutines.launch

/**
 * Helper class for handling logout operations.
 */
internal class LogoutCompatUseCaseImpl(
    private val configRepository: ConfigDataContract.Repository,
    private val appSettingRepository: AppSettingDataContract.Repository,
    private val compositeDisposable: CompositeDisposable,
    private val scheduler: Scheduler,
    private val dispatcher: CoroutineDispatcher,
    private val authPrefs: AuthPrefs,
    // NGP use cases
    private val ngpLogoutUseCase: NgpLogoutUseCase,
    private val getSettingUseCase: GetSettingUseCase,
    private val ngpClearProfileDatabaseUseCase: NgpClearProfileDatabaseUseCase,
    private val ngpSaveSettingUseCase: NgpSaveSettingUseCase,
    private val clearDatabaseUseCase: ClearDatabaseUseCase,
) : LogoutCompatUseCase {
    /**
     * Reads the settings entity before anything is cleared, then after the wipe copies its OTP
     * values into the cleared prefs and saves the entity back.
     */
    private suspend fun clearLoginDataLegacy() {
        val settingsEntity = appSettingRepository.getSettingsEntity()
        clearDatabaseUseCase.clearDatabase()
        authPrefs.clearAll()
        // Written after clearAll, so this flag is set in the prefs left by the wipe.
        authPrefs.setWipeDataOnNextReEntry(true)
        settingsEntity.applyOtpSettings()
        appSettingRepository.saveSettings(settingsEntity)
        Logger.v("TokenMigration").d("cleared login data (legacy)")
    }

    /**
     * Also clears the profile database first, and fetches settings after the wipe instead of
     * reusing an entity read beforehand.
     */
    private suspend fun clearLoginDataNgp() {
        ngpClearProfileDatabaseUseCase.invoke()
        clearDatabaseUseCase.clearDatabase()
        authPrefs.clearAll()
        authPrefs.setWipeDataOnNextReEntry(true)
        val settingsResult =
            getSettingUseCase(
                false,
                System.currentTimeMillis(),
            ).C()
        // The setting is saved only on Result.Success; any other outcome is dropped, and the
        // logout still goes on to log and return normally.
        when (settingsResult) {
            is Result.Success<*> -> {
                ngpSaveSettingUseCase((settingsResult as Result.Success<Setting>).data)
            }

            else -> { /* nothing to do */ }
        }
        Logger.v("TokenMigration").d("cleared login data (ngp)")
    }

    /**
     * With localOnly the access token is blanked and data cleared with no server call; otherwise
     * the server reply decides between clearing and onError.
     */
    private fun logoutLegacy(
        localOnly: Boolean,
        scope: CoroutineScope,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        if (localOnly) {
            scope.launch(dispatcher) {
                authPrefs.setAccessToken("")
                clearLoginDataLegacy()
                onSuccess()
            }
        } else {
            appSettingRepository
                .logout()
                .performOnBackOutOnMain(scheduler)
                .subscribe(
                    { response ->
                        // Response codes 0, 2 and 3 are all treated as a completed logout
                        when (response.responseCode) {
                            0,
                            2,
                            3,
                            -> {
                                // Clearing is suspend, so it is launched in the caller's scope on
                                // the dispatcher, and onSuccess runs on that dispatcher too.
                                scope.launch(dispatcher) {
                                    clearLoginDataLegacy()
                                    onSuccess()
                                }
                            }

                            else -> {
                                // For example, response code 1 yields a Throwable carrying
                                // response.message, and no local data is cleared.
                                onError(Throwable(response.message))
                            }
                        }
                    },
                    {
                        onError(it)
                    },
                ).addTo(compositeDisposable)
        }
    }

    /**
     * Runs entirely in one coroutine: server success clears data and calls onSuccess, Result.Error
     * passes its throwable to onError, and any other Result calls neither callback.
     */
    private fun logoutNgp(
        localOnly: Boolean,
        scope: CoroutineScope,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        scope.launch(dispatcher) {
            if (localOnly) {
                authPrefs.setAccessToken("")
                clearLoginDataNgp()
                onSuccess()
            } else {
                val result = ngpLogoutUseCase.invoke()
                when (result) {
                    is Result.Success<*> -> {
                        clearLoginDataNgp()
                        onSuccess()
                    }
                    is Result.Error<*> -> onError(result.throwable)
                    else -> { /* ignore */ }
                }
            }
        }
    }

    private fun SettingsEntity.applyOtpSettings() {
        authPrefs.setOtpMaxReq(otpMaxRequestCount)
        // A null seconds timeout is stored as 0.
        authPrefs.setOtpTimeoutInSec(otpTimeOutSeconds ?: 0)
        authPrefs.setOtpTimeoutInMin(otpTimeOutMinutes)
        authPrefs.setOtpMaxReqTimeInMin(otpMaxRequestTimeoutMinutes)
    }

    /**
     * isNgpEnabled is read on every call, so a changed flag takes effect on the next logout.
     */
    override fun logout(
        localOnly: Boolean,
        viewModelScope: CoroutineScope,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        if (configRepository.isNgpEnabled) {
            logoutNgp(
                localOnly = localOnly,
                scope = viewModelScope,
                onSuccess = onSuccess,
                onError = onError,
            )
        } else {
            logoutLegacy(
                localOnly = localOnly,
                scope = viewModelScope,
                onSuccess = onSuccess,
                onError = onError,
            )
        }
    }
}
