/*
 * Drives an account deletion screen by keeping one immutable AccountDeletionState in a StateFlow
 * that the UI observes. The UI sets a reason and feedback, then calls deleteAccount. That call
 * uses the coroutine use case when the config flag is on and the Rx repository call otherwise.
 * Both paths set isLoading before the request and then set either isSuccess or error when it ends.
 * Rx subscriptions are collected in the injected CompositeDisposable, which is disposed when the
 * ViewModel is cleared.
 */
package com.ralrivio.taxi_ui.accountdeletion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.auth_data.domain.usecase.NgpRequestDeletionUseCase
import com.ralrivio.taxi_data.repository.accountdeletion.AccountDeletionDataContract
import com.ralrivio.taxi_data.repository.accountdeletion.DeletionReason
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AccountDeletionViewModel(
    private val repository: AccountDeletionDataContract.Repository,
    private val compositeDisposable: CompositeDisposable,
    private val schedulers: Scheduler,
    private val configRepository: ConfigDataContract.Repository,
    private val ngpRequestDeletionUseCase: NgpRequestDeletionUseCase
) : ViewModel() {

    /**
     * Every update copies the current value, so fields set earlier survive later changes.
     */
    private val mutableState = MutableStateFlow(AccountDeletionState())
    val viewState: StateFlow<AccountDeletionState> = mutableState.asStateFlow()

    private fun requestDeletion() {
        // Does nothing unless a reason is chosen and the feedback is non-empty; for example,
        // feedback "" returns before isLoading is set, so no request starts.
        val deletionReason = mutableState.value.deletionReason?.reason ?: return
        val feedback = mutableState.value.feedback?.takeIf { it.isNotEmpty() } ?: return

        mutableState.value = mutableState.value.copy(isLoading = true)
        // The request runs on the background scheduler and results come back on main, where the
        // state is written.
        val subscription = repository
            .deleteAccount(deletionReason, feedback)
            .performOnBackOutOnMain(schedulers)
            .subscribe(::handleDeleteResponse, ::handleDeleteError)
        subscription.addTo(compositeDisposable)
    }

    private fun handleDeleteResponse(genericResponse: GenericResponse) {
        // Only a response code of 0 counts as success; any other code, say 3, turns the response
        // message into an error even though the call itself completed.
        when (genericResponse.responseCode) {
            0 -> mutableState.value = mutableState.value.copy(isLoading = false, isSuccess = true)
            else -> mutableState.value = mutableState.value.copy(
                isLoading = false,
                error = Throwable(genericResponse.message)
            )
        }
    }

    private fun handleDeleteError(throwable: Throwable) {
        mutableState.value = mutableState.value.copy(error = throwable, isLoading = false)
    }

    private fun deleteAccountNgp() {
        val deletionReason = mutableState.value.deletionReason?.reason ?: return
        val feedback = mutableState.value.feedback?.takeIf { it.isNotEmpty() } ?: return

        mutableState.value = mutableState.value.copy(isLoading = true)

        // Launched in viewModelScope, so the request is cancelled along with the ViewModel rather
        // than through the disposable.
        viewModelScope.launch {
            val result = ngpRequestDeletionUseCase(deletionReason, feedback)
            if (result is Result.Success) {
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    isSuccess = true
                )
            }

            // Checked after the success branch, so an error, if present, is the last write to the
            // state.
            result.exceptionOrNull()?.let { error ->
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    error = error
                )
            }
        }
    }

    fun setFeedback(feedback: String) {
        mutableState.value = mutableState.value.copy(feedback = feedback)
    }

    fun clearFeedback() {
        mutableState.value = mutableState.value.copy(error = null)
    }

    fun deleteAccount() {
        when {
            configRepository.isNgpEnabled() -> deleteAccountNgp()
            else -> requestDeletion()
        }
    }

    fun setDeletionReason(deletionReason: DeletionReason) {
        mutableState.value = mutableState.value.copy(deletionReason = deletionReason)
    }

    /**
     * Disposing before calling super stops pending Rx callbacks from writing state after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
