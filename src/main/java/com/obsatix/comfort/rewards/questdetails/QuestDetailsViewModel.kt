/*
 * Holds the quest details screen's state and fills it from two repositories with background
 * coroutines. Each fetch function runs its call on the IO dispatcher and merges the result or the
 * thrown error into one `QuestDetailsState`. Collectors read that state through `viewState`. A
 * separate Compose flag, `loading`, starts true, is turned off only by `clearLoading`, and is read
 * only by `isRewardClaimable`.
 */
package com.obsatix.comfort.rewards.questdetails

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.loyalty_data.mapper.ChallengerUserException
import com.ralrivio.loyalty_data.questdetails.QuestDetailsRepository
import com.ralrivio.loyalty_data.questdetails.StatusAccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate

internal class QuestDetailsViewModel(
    private val getQuestDetail: QuestDetailsRepository,
    private val getStatusAccount: StatusAccountRepository,
) : BaseComposeViewModel() {
    /**
     * Every write uses `copy` on the current value, so fields set by one fetch survive the writes
     * of the others.
     */
    private val mutableState = MutableStateFlow(QuestDetailsState())

    val viewState: StateFlow<QuestDetailsState> = mutableState.asStateFlow()

    /**
     * This flag is separate from the `loading` field inside `QuestDetailsState`, and the two are
     * updated independently.
     */
    private val loading = mutableStateOf(true)

    private fun isLoading(): Boolean = loading.value
    private fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun clearLoading() {
        setLoading(false)
    }

    fun fetchQuestDetails() {
        // The repository returns a `Result`, so only one of the success branch or the error branch
        // below changes state.
        viewModelScope.launch(Dispatchers.IO) {
            val result = getQuestDetail.getQuestDetail()
            result.onSuccess { data ->
                mutableState.update { it.copy(questDetails = data) }
            }
            // A failure sets `error` but keeps any `questDetails` already loaded.
            result.exceptionOrNull()?.let { throwable -> mutableState.update { it.copy(error = throwable) } }
        }
    }

    fun fetchQuestStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getStatusAccount.getQuestStatus()
            result.onSuccess { data ->
                mutableState.update { it.copy(questStatus = data) }
            }
            result.exceptionOrNull()?.let { throwable -> mutableState.update { it.copy(error = throwable) } }
        }
    }

    fun fetchStatusLinkingAccount() {
        // State `loading` is set synchronously, before the coroutine starts, so collectors see it
        // before the request begins.
        mutableState.value = mutableState.value.copy(loading = true)
        viewModelScope.launch(Dispatchers.IO) {
            val result = getStatusAccount.getStatusLinkingAccount()
            result.onSuccess { data ->
                val status = data.status ?: ""
                mutableState.update { it.copy(statusLinkingAccount = data, isLinked = status == "linked", loading = false) }
            }
            result.exceptionOrNull()?.let { throwable ->
                if (throwable is ChallengerUserException) {
                    // Only a NOT_FOUND_USER code ends loading and marks the account unlinked.
                    // Other ChallengerUserException codes end loading and set the error.
                    if (throwable.error?.code == ChallengerUserErrorStatus.NOT_FOUND_USER.value) {
                        mutableState.update { it.copy(isLinked = false, loading = false) }
                    } else {
                        mutableState.update { it.copy(error = throwable, loading = false) }
                    }
                } else {
                    mutableState.update { it.copy(error = throwable) }
                }
            }
        }
    }

    // A reward can be claimed only for a month other than the current one, once loading has finished
    fun isRewardClaimable(month: Int): Boolean {
        // `monthValue` is 1 to 12 from the system clock; asking for month 3 during March returns
        // false.
        val currentMonth = LocalDate.now().monthValue
        // All four conditions must hold, including the Compose flag still being true; a missing
        // link status or null `awardedReward` gives false.
        return isLoading() && mutableState.value.loading == false && month != currentMonth && (mutableState.value.statusLinkingAccount?.awardedReward ?: false)
    }
}
