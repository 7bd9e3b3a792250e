/*
 * Holds the paged reward lists for three statuses, plus a stream of one-off screen events. Each
 * load method asks the repository for a pager filtered by one RewardStatus value. It stores the
 * pager's flow, cached in viewModelScope, in the matching field of MyRewardsState. The view reads
 * the lists from viewState and one-off actions from eventFlow.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.ralrivio.core.domain.RewardStatus
import com.ralrivio.loyalty_data.repository.rewardscatalogue.RewardsCatalogueRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyRewardsViewModel( private val repository: RewardsCatalogueRepository) : ViewModel() {


    /**
     * With no replay or buffer, an event sent while nothing collects is dropped, and emit waits
     * until the current collectors receive it.
     */
    private val _eventFlow = MutableSharedFlow<MyRewardsEvent>()
    val eventFlow = _eventFlow.asSharedFlow()

    /**
     * Starts from a default MyRewardsState and is changed only through update, so each copy
     * changes just one list.
     */
    private val _viewState = MutableStateFlow(MyRewardsState())
    val viewState = _viewState.asStateFlow()

    /**
     * Each call builds a new pager and replaces the stored flow, so collectors must re-collect
     * viewState to see the new list.
     */
    fun makeMyRewardsAvailableFlow() {
        val pager = repository.providerPagerMyRewards(RewardStatus.VALID.value)
        viewModelScope.launch {
            _viewState.update { current ->
                current.copy(
                    available = pager.flow.cachedIn(viewModelScope)
                )
            }
        }
    }

    fun makeMyRewardsExpiredFlow() {
        val pager = repository.providerPagerMyRewards(RewardStatus.EXPIRED.value)
        viewModelScope.launch {
            _viewState.update { current ->
                current.copy(
                    expired = pager.flow.cachedIn(viewModelScope)
                )
            }
        }
    }

    fun makeMyRewardsUsedFlow() {
        val pager = repository.providerPagerMyRewards(RewardStatus.USED.value)
        viewModelScope.launch {
            _viewState.update { current ->
                current.copy(
                    used = pager.flow.cachedIn(viewModelScope)
                )
            }
        }
    }

    /**
     * Emits in a coroutine so callers need not suspend; ordering between rapid calls depends on
     * the launched coroutines.
     */
    fun sendEvent(event: MyRewardsEvent) {
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }
}
