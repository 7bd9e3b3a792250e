/*
 * Builds the account safety screen's view state from account status updates, profile data and
 * feature badge flags, and turns verification results into one-off events. Collection starts in
 * init. Each successful status stores the status and the security pin flag, then recomputes the
 * badge flags from that stored status. A failed status becomes an error event.
 */
package com.obsatix.comfort.accountsafety

import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.delegate.FeatureBadgeDelegate
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.domain.AccountStatus
import com.ralrivio.core.util.helper.ErrorHelper
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.keys.VerificationResultType
import com.ralrivio.ngp.account_data.use_case.NgpGetProfileUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn

/**
 * Interface delegation lets callers use the verification and badge members directly on this view
 * model.
 */
class AccountSafetyViewModel(
    private val errorHelper: ErrorHelper,
    private val getProfileUseCase: NgpGetProfileUseCase,
    private val featureBadgeDelegate: FeatureBadgeDelegate,
    private val deviceVerificationDelegate: DeviceVerificationDelegate,
) : BaseViewModel<AccountSafetyViewState, AccountSafetyViewEvent>(), DeviceVerificationDelegate by deviceVerificationDelegate,
    FeatureBadgeDelegate by featureBadgeDelegate {
    init {
        listenAccountStatus()
    }

    override fun initState(): AccountSafetyViewState {
        return AccountSafetyViewState()
    }

    private suspend fun fetchTrustDeviceNewBadge() = hasFeatureBadge(FeatureBadgeDelegate.Feature.TrustDeviceNewBadge)

    private suspend fun fetchSetPinNewBadge() = hasFeatureBadge(FeatureBadgeDelegate.Feature.SetPinNewBadge)

    private fun listenAccountStatus() {
        viewModelScope.launch {
            // The suspending stateIn waits for the first status before collecting. collectLatest
            // cancels an unfinished profile lookup when a newer status arrives.
            accountStatusResult
                .stateIn(viewModelScope)
                .collectLatest { result ->
                    result.exceptionOrNull()?.let {
                        emitError(it)
                    }
                    // A failed result only emits an error and leaves the previous state unchanged.
                    if (result is Result.Success) {
                        val status = result.data
                        // Only the first profile emission is used. An empty flow or an absent
                        // value counts as having no security pin.
                        val hasSecurityPin = getProfileUseCase(false).firstOrNull()?.getOrNull()?.hasSecurityPin ?: false
                        updateState {
                            copy(
                                accountStatus = status,
                                hasSecurityPin = hasSecurityPin,
                            )
                        }
                        // This call must follow updateState, because loadNewBadges reads
                        // accountStatus from the current state.
                        loadNewBadges()
                    }
                }
        }
    }

    private fun emitError(throwable: Throwable) {
        emitEvent(AccountSafetyViewEvent.Error(errorHelper.parseError(throwable).second))
    }

    fun handleVerificationResultType(type: VerificationResultType) {
        viewModelScope.launch {
            // Events are sent 300 ms after the call. Result types other than the four listed emit
            // nothing.
            delay(300)
            when (type) {
                VerificationResultType.ChangePinSuccess -> emitEvent(AccountSafetyViewEvent.ChangePinSuccess)
                VerificationResultType.ChangePinFailure -> emitEvent(AccountSafetyViewEvent.ChangePinFailure)
                VerificationResultType.ChangeEmailSuccess -> emitEvent(AccountSafetyViewEvent.ChangeEmailSuccess)
                VerificationResultType.ChangeEmailFailure -> emitEvent(AccountSafetyViewEvent.ChangeEmailFailure)
                else -> Unit
            }
        }
    }

    fun loadNewBadges() {
        viewModelScope.launch {
            val status = viewState.value.accountStatus
            val isPendingPin = status == AccountStatus.PendingPin
            val isPendingDeviceVerification = status == AccountStatus.PendingDeviceVerification
            // The && short-circuits, so each badge is looked up only for its matching status. With
            // PendingPin, only the set-pin badge is fetched and the trust-device flag becomes
            // false. Any other status sets both flags to false.
            val isSetPinNew = isPendingPin && fetchSetPinNewBadge()
            val isTrustDeviceNew = isPendingDeviceVerification && fetchTrustDeviceNewBadge()
            updateState {
                copy(
                    isTrustDeviceNewToUser = isTrustDeviceNew,
                    isPinNewToUser = isSetPinNew,
                )
            }
        }
    }

    /**
     * Dismissing a badge does not change the view state. The matching flag stays as it is until
     * loadNewBadges runs again.
     */
    fun markSetPinBadgeSeen() {
        dismissFeatureBadge(FeatureBadgeDelegate.Feature.SetPinNewBadge)
    }

    fun markTrustDeviceBadgeSeen() {
        dismissFeatureBadge(FeatureBadgeDelegate.Feature.TrustDeviceNewBadge)
    }
}
