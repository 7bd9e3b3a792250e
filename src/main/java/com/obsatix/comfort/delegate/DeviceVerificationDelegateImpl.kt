/*
 * Tracks whether this device is trusted for the account and exposes that as a flow of results. The
 * flow is built from a fetch-progress state and the profile. fetchAccountStatus launches a job
 * that sets the state to Loading, loads the profile, syncs device info from the backend, and then
 * sets Success or Error. accountStatusResult combines that state with the profile flow.
 * getCurrentAccountStatus waits for the first settled value, and shouldUseAccountSecurityFeature
 * builds on it. verifyThisDevice re-syncs device info after a successful verification.
 */
package com.obsatix.comfort.delegate

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.domain.AccountStatus
import com.ralrivio.core.domain.VerifyThisDevicePayload
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.accountStatus
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.auth_data.data_source.remote.exception_mapper.DeviceNotFoundException
import com.ralrivio.ngp.auth_data.domain.usecase.GetUserDeviceInfoUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.UpsertUserDeviceInfoIfRequiredUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.VerifyThisDeviceUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import timber.log.Timber

class DeviceVerificationDelegateImpl(
    private val authPrefs: AuthPrefs,
    private val configRepository: ConfigDataContract.Repository,
    private val profileRepository: ProfileRepository,
    private val getUserDeviceInfoUseCase: GetUserDeviceInfoUseCase,
    private val upsertUserDeviceInfoIfRequiredUseCase: UpsertUserDeviceInfoIfRequiredUseCase,
    private val verifyThisDeviceUseCase: VerifyThisDeviceUseCase,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) : DeviceVerificationDelegate {

    /**
     * Holds the latest fetch so that the next fetchAccountStatus or cancelFetchingAccountStatus
     * can cancel it.
     */
    private var accountStatusJob: Job? = null
    /**
     * NoNewData is neither Error nor Loading, so before any fetch runs the combined flow already
     * reports the profile's status if the profile has one.
     */
    private val accountStatusState = MutableStateFlow<Result<Unit>>(Result.NoNewData)

    /**
     * Each access builds a new combined flow, and it emits only when the mapped result differs
     * from the previous one.
     */
    override val accountStatusResult: Flow<Result<AccountStatus>>
        get() = combine(
            accountStatusState,
            profileRepository.profileFlow,
        ) { deviceVerification, profile ->
            when {
                // Secure mode is checked on every emission and before the state, so while it is
                // off, errors and loading are hidden as NoNewData.
                !configRepository.isSecureModeEnabled() -> Result.NoNewData
                deviceVerification is Result.Error -> Result.Error(deviceVerification.throwable)
                deviceVerification == Result.Loading -> Result.Loading
                else -> {
                    // Both Success(Unit) and NoNewData reach here, and the status itself comes
                    // from the profile, not from the state.
                    val accountStatus = profile?.accountStatus
                    if (accountStatus != null)
                        Result.Success(accountStatus)
                    else Result.NoNewData
                }
            }
        }
            .distinctUntilChanged()
            .onEach {
                Timber.d("accountStatusResult: $it")
            }

    override fun cancelFetchingAccountStatus() {
        accountStatusJob?.cancel()
    }

    override suspend fun getCurrentAccountStatus(): AccountStatus? {
        // Suspends until a value other than NoNewData or Loading arrives. While secure mode is off
        // every emission is NoNewData, so shouldUseAccountSecurityFeature checks the mode before
        // calling this.
        val userSettingsState =
            accountStatusResult.filterNot { it is Result.NoNewData || it is Result.Loading }
                .firstOrNull()
        return userSettingsState?.getOrNull().also {
            Timber.d("getCurrentAccountStatus: $it")
        }
    }

    override suspend fun shouldUseAccountSecurityFeature(): Boolean {
        // Skips waiting for a status when secure mode is off or a payment sync is pending.
        return if (configRepository.isSecureModeEnabled() && !authPrefs.isPendingPaymentSync) {
            val accountStatus = getCurrentAccountStatus()
            // Both a null status and an untrusted device give false.
            return accountStatus?.isDeviceTrusted == true
        } else false
    }

    override fun fetchAccountStatus(refresh: Boolean): Job {
        // Cancelling first keeps at most one fetch writing to accountStatusState.
        accountStatusJob?.cancel()
        return coroutineScope.launch(dispatcher) {
            accountStatusState.emit(Result.Loading)

            val profileResult = profileRepository.getProfile(refresh)
            // A failed profile load ends the job in Error without syncing device info.
            profileResult.exceptionOrNull()?.let {
                accountStatusState.emit(Result.Error(it))
            }
            if(profileResult is Result.Success) {
                val profile = profileResult.data
                Timber.tag("AccountSafetyTag").d("Profile fetch success. Email verified: ${profile?.emailVerified}")

                // The state moves to Success only after device info is synced, so observers see
                // Loading until then.
                syncUserDeviceInfo(
                    onSuccess = { accountStatusState.emit(Result.Success(Unit)) },
                    onFailure = { e -> accountStatusState.emit(Result.Error(e)) }
                )
            }
        }.also {
            accountStatusJob = it
        }
    }

    override suspend fun verifyThisDevice(payload: VerifyThisDevicePayload): Result<Unit> {
        val result = verifyThisDeviceUseCase(payload)
        if (result is Result.Success) {
            // No callbacks are passed, so accountStatusState is left unchanged, and the
            // verification result is returned whatever the sync outcome.
            syncUserDeviceInfo()
        }

        return result
    }

    private suspend fun syncUserDeviceInfo(
        onSuccess: suspend () -> Unit = {},
        onFailure: suspend (Throwable) -> Unit = {}
    ) {
        Timber.tag("AccountSafetyTag").d("Starting device status sync")

        val deviceInfoResult = getUserDeviceInfoUseCase()
        if (deviceInfoResult is Result.Success) {
            // The profile's verified flag is updated before the upsert and before onSuccess runs.
            profileRepository.updateDeviceVerifiedProfileStatus(deviceInfoResult.data.verified)
            upsertUserDeviceInfoIfRequiredUseCase(deviceInfoResult.data)
            onSuccess()
        }

        deviceInfoResult.exceptionOrNull()?.let { e ->
            when (e) {
                is DeviceNotFoundException -> {
                    Timber.tag("AccountSafetyTag").w("Device not found on BE. Triggering create device")
                    // A device the backend does not know is handed to the upsert as null, and
                    // onFailure still runs afterwards, so a fetch ends in Error.
                    upsertUserDeviceInfoIfRequiredUseCase(null)
                }
                else -> {
                    Timber.tag("AccountSafetyTag").e(e, "Error during device status sync")
                }
            }
            onFailure(e)
        }
    }
}
