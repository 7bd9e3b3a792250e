/*
 * Drives the search-result list from search location states. Each emission first goes to the
 * progress collector, then only a successful Result updates the list or falls back to trending.
 */
package com.ralrivio.marketplace.ui.home

import android.view.View
import com.ralrivio.marketplace.ui.home.delegation.SearchLocationState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import com.ralrivio.marketplace.util.UiResource

internal suspend fun LocationSearchBottomSheetFragment.collectSearchLocationState() {
    // onEach runs before collectLatest, so the progress collector sees every state, including
    // loading and failure ones.
    viewModel.searchLocationStateFlow.onEach { searchProgressCollector(this, it) }.collectLatest {
        if (it is UiResource.Success<SearchLocationState>) it.data.let { state ->
            when (state) {
                is SearchLocationState.Result -> state.data.let { list ->
                    if (list.isEmpty()) {
                        // An empty list with an empty query is submitted, which clears the shown
                        // results; an empty list for a typed query hides the list and shows
                        // trending instead.
                        if (binding.searchEditText.text.isNullOrEmpty()) {
                            showSearchResult()
                            locationListAdapter.submitList(list)
                        } else {
                            binding.locationList.visibility = View.GONE
                            showTrending()
                        }
                    } else {
                        showSearchResult()
                        locationListAdapter.submitList(list)
                    }
                }
                else -> Unit
            }
        }
    }
}
