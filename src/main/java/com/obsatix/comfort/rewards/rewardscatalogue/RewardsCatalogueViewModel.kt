/*
 * Keeps the catalogue screen's state in a StateFlow whose rewards field is filled by fetchRewards
 * with the repository's paging flow, cached in viewModelScope.
 */
package com.obsatix.comfort.rewards.rewardscatalogue

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.loyalty_data.repository.rewardscatalogue.RewardsCatalogueRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RewardsCatalogueViewModel(
    private val repository: RewardsCatalogueRepository
): BaseComposeViewModel() {

    /**
     * Mutable backing state, exposed read-only as viewState so only this class can change it.
     */
    private val _viewState = MutableStateFlow(RewardsCatalogueViewState())
    val viewState = _viewState.asStateFlow()

    fun fetchRewards() {
        viewModelScope.launch {
            // cachedIn lets a fresh collector, such as after recreation, reuse loaded pages; each
            // fetchRewards call replaces the flow with a new cached one.
            _viewState.update { state ->
                state.copy(
                    rewards = repository.getRewards().cachedIn(viewModelScope)
                )
            }
        }
    }
}
