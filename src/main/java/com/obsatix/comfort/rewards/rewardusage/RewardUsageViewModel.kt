/*
 * Drives a reward-usage screen. markAsUsedReward sets the status to loading and asks the
 * repository, on the injected dispatcher, to mark the reward as used. It then returns the status
 * to idle and emits a Completed event carrying the outcome. Screen state (reward and status) lives
 * in a StateFlow changed only through copy updates. One-off events go through a shared flow that
 * replays its latest event to new collectors until resetEventReplay clears it.
 */
package com.obsatix.comfort.rewards.rewardusage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.domain.Reward
import timber.log.Timber
import com.ralrivio.core.util.result.Result
import com.ralrivio.loyalty_data.repository.rewardscatalogue.RewardsCatalogueRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RewardUsageViewModel(
    val repository: RewardsCatalogueRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {

    /* Events */
    private val mutableEvents = MutableSharedFlow<RewardUsageEvent>(1)
    /**
     * A replay of one means a collector that subscribes late still gets the latest event, so call
     * resetEventReplay once it is handled.
     */
    val events: SharedFlow<RewardUsageEvent> = mutableEvents.asSharedFlow()

    /* View State */
    private val mutableViewState = MutableStateFlow(RewardUsageViewState())
    val viewState: StateFlow<RewardUsageViewState> = mutableViewState.asStateFlow()

    fun markAsUsedReward(rewardId: Int, usageCode: String?) {
        showLoading()
        // The dispatcher defaults to Dispatchers.Default, and a different one can be passed in the
        // constructor.
        viewModelScope.launch(dispatcher) {
            val result = repository.markAsUsedReward(rewardId, usageCode)

            if (result is Result.Success) {
                // The repository's Boolean is passed through as the event's outcome, so a Success
                // holding false still reports Completed(false).
                val isSuccess: Boolean = result.data
                hideLoading()
                sendEvent(RewardUsageEvent.Completed(isSuccess))
            }

            // Oops! Something went wrong
            result.exceptionOrNull()?.let {
                Timber.d(it.message)
                hideLoading()
                sendEvent(RewardUsageEvent.Completed(false))
            }
        }
    }

    fun sendMessage(isSuccess: Boolean, message: String) {
        sendEvent(RewardUsageEvent.ShowMessage(isSuccess, message))
    }

    fun updateReward(reward: Reward?) {
        mutableViewState.update {
            it.copy(reward = reward)
        }
    }

    fun showError() {
        mutableViewState.update {
            it.copy(status = RewardUsageStatus.Error)
        }
    }

    fun showLoading() {
        mutableViewState.update {
            it.copy(status = RewardUsageStatus.Loading)
        }
    }

    fun hideLoading() {
        mutableViewState.update {
            it.copy(status = RewardUsageStatus.Idle)
        }
    }

    /**
     * Emitting inside a launched coroutine lets non-suspending callers send events, and the
     * returned Job allows them to await or cancel it.
     */
    fun sendEvent(event: RewardUsageEvent): Job = viewModelScope.launch {
        mutableEvents.emit(event)
    }

    fun resetEventReplay() = mutableEvents.resetReplayCache()
}
