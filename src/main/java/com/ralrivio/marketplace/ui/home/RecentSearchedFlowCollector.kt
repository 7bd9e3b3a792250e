/*
 * Renders the view model's recent-searches flow into the location sheet. Each emission first sets
 * the shared progress indicator. A Success value then either hides the recent list or swaps it in
 * for the other lists.
 */
package com.ralrivio.marketplace.ui.home

import android.view.View
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace.util.filterNotLoading
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

suspend fun recentSearchedFlowCollector(fragment: LocationSearchBottomSheetFragment) {
    // Every non-Success value only updates the progress indicator.
    fragment.viewModel.recentSearchedLocationsFromDBFlowState
        .filterNotLoading()
        .onEach { pl ->
            fragment.binding.progressIndicator.visibility =
                if (pl is UiResource.Loading) View.VISIBLE else View.GONE
        }
        .collect { pl ->
            when (pl) {
                is UiResource.Success -> {
                    // An empty result hides only the recent list and leaves the other lists
                    // unchanged.
                    if (pl.data.isEmpty()) {
                        fragment.binding.recentSearchedList.visibility = View.GONE
                    } else {
                        // Recent searches are only shown while the search field is empty
                        if (fragment.binding.searchEditText.text.isNullOrEmpty()) {
                            // The recent list takes the place of both the location and trending
                            // lists.
                            fragment.binding.locationList.visibility = View.GONE
                            fragment.binding.recentSearchedList.visibility = View.VISIBLE
                            fragment.binding.trendingList.visibility = View.GONE
                            fragment.recentlySearchedLocationsListAdapter.submitList(pl.data)
                        }
                    }
                }

                else -> {}
            }
        }
}
