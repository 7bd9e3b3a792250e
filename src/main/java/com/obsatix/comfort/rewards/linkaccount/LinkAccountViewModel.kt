/*
 * Drives a link/unlink account screen: each call first marks the state as loading, then runs the
 * repository call on an IO coroutine and folds the returned Result into one LinkAccountState that
 * the UI observes through viewState. Success sets isLinked or isUnlinked, and failure ends loading
 * and records an error message.
 */
package com.obsatix.comfort.rewards.linkaccount

import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.rewards.questdetails.ChallengerUserErrorStatus
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.loyalty_data.mapper.ChallengerUserException
import com.ralrivio.loyalty_data.questdetails.StatusAccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class LinkAccountViewModel(
    getStatusAccount: StatusAccountRepository,
) : BaseComposeViewModel() {

    private val accountRepository = getStatusAccount

    /**
     * Holds the screen's only state. The coroutine writes go through update, which retries on
     * concurrent change, so no field set by another write is lost.
     */
    private val mutableViewState: MutableStateFlow<LinkAccountState> =
        MutableStateFlow(
            LinkAccountState(),
        )
    val viewState: StateFlow<LinkAccountState> = mutableViewState.asStateFlow()

    fun linkAccount(userId: String) {
        // Loading is set on the caller's thread before launching, so the UI shows it before the
        // repository answers.
        mutableViewState.value = mutableViewState.value.copy(isLoading = true)

        viewModelScope.launch(Dispatchers.IO) {
            // The first argument is a fixed literal sent on every call; only userId varies.
            val result = accountRepository.linkAccount("FPG", userId)
            if (result.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked just above.
                val linkAccountResponse = result.getOrThrow()
                mutableViewState.update { it.copy(isLinked = true, linkAccountResponse = linkAccountResponse, isLoading = false) }
            }
            // Runs only for a failed Result, so only one of the success and failure paths updates
            // the state.
            result.onFailure { throwable ->
                if (throwable is ChallengerUserException) {
                    // Only a ChallengerUserException whose code equals ANOTHER_USER gets its
                    // error message copied into the state; other codes of that type use the exception message.
                    if (throwable.error?.code == ChallengerUserErrorStatus.ANOTHER_USER.value) {
                        mutableViewState.update { it.copy(isLoading = false, errorMessage = throwable.error?.message) }
                    } else {
                        mutableViewState.update { it.copy(isLoading = false, errorMessage = throwable.message) }
                    }
                } else {
                    // The throwable message may be null, so loading can end with errorMessage
                    // still null.
                    mutableViewState.update { it.copy(isLoading = false, errorMessage = throwable.message) }
                }
            }
        }
    }

    fun unlinkAccount() {
        mutableViewState.value = mutableViewState.value.copy(isLoading = true)

        viewModelScope.launch(Dispatchers.IO) {
            val result = accountRepository.unlinkAccount()
            if (result.isSuccess) {
                // Only isUnlinked is set; isLinked keeps whatever value it had.
                mutableViewState.update { it.copy(isUnlinked = true, isLoading = false) }
            }
            result.onFailure { throwable ->
                mutableViewState.update { it.copy(isLoading = false, errorMessage = throwable.message) }
            }
        }
    }

}
