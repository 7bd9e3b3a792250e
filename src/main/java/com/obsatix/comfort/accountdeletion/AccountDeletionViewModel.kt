/*
 * View model for the account deletion screen. It stores the chosen reason and the feedback text in
 * view state and sends both to the deletion use case on confirm. Logout calls are delegated to the
 * injected LogoutDelegate. A successful request only sets isSuccess. Every other result is sent
 * once as an event that carries the server's error status or the throwable.
 */
package com.obsatix.comfort.accountdeletion

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.delegate.logout.LogoutDelegate
import com.ralrivio.ngp.auth_data.domain.usecase.NgpRequestDeletionUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.ResetAccountResult
import com.ralrivio.taxi_data.model.domain.DeletionReason
import kotlinx.coroutines.launch

class AccountDeletionViewModel(
    private val ngpRequestDeletionUseCase: NgpRequestDeletionUseCase,
    private val logoutDelegate: LogoutDelegate
) : BaseViewModel<AccountDeletionViewState, AccountDeletionViewEvent>(), LogoutDelegate by logoutDelegate {
    override fun initState() = AccountDeletionViewState()

    fun updateFeedback(feedback: String) {
        updateState { copy(feedback = feedback) }
    }

    fun updateReason(deletionReason: DeletionReason) {
        updateState { copy(reason = deletionReason) }
    }

    fun confirmDeleteAccount() {
        viewModelScope.launch {
            // Missing input ends the coroutine without any state change or event. A null reason, a
            // null reason id, or feedback that is null or empty all end it here.
            val reason = viewStateValue.reason ?: return@launch
            val reasonId = reason.reason ?: return@launch
            val details = viewStateValue.feedback?.takeIf { it.isNotEmpty() } ?: return@launch
            updateState { copy(isLoading = true) }
            val response = ngpRequestDeletionUseCase(reasonId, details)
            // Failure and the three blocking cases, a recent deletion, an active booking and
            // unpaid fees, each become a one-time event, not state.
            when(response) {
                is ResetAccountResult.Failure -> emitEvent(AccountDeletionViewEvent.Error(response.throwable))
                ResetAccountResult.Success -> updateState { copy(isSuccess = true) }
                is ResetAccountResult.RecentlyDeleted -> emitEvent(AccountDeletionViewEvent.PreviousDeletionDetected(response.errorStatus))
                is ResetAccountResult.UncompletedActiveBooking -> emitEvent(AccountDeletionViewEvent.UncompletedActiveBooking(response.errorStatus))
                is ResetAccountResult.UnpaidOutstandingFee -> emitEvent(AccountDeletionViewEvent.OutstandingFeesDetected(response.errorStatus))
            }
            // Reached after every branch of the when, so loading is cleared for success as well.
            updateState { copy(isLoading = false) }
        }
    }
}
