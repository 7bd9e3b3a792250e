package com.ralrivio.marketplace.ui.home

import android.view.View
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.core.state.filterNotLoading
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Suspends until the flow completes or the calling coroutine is cancelled, so run it inside a
 * lifecycle-scoped coroutine.
 */
suspend fun recentSearchedFlowCollector(fragment: LocationSearchBottomSheetFragment) {
    fragment.viewModel.recentSearchedLocationsFromDBFlowState
        .filterNotLoading()
        .onEach { pl ->
            fragment.binding.progress.visibility =
                if (pl is UiResource.Loading) View.VISIBLE else View.GONE
        }
        .collect { pl ->
            when (pl) {
                is UiResource.Success -> {
                    // An empty result hides only the recent list and leaves the other lists as
                    // they are.
                    if (pl.data.isEmpty()) {
                        fragment.binding.recentSearchedRecyclerView.visibility = View.GONE
                    } else {
                        // Recent searches are only shown while the search field is empty
                        if (fragment.binding.searchEditText.text.isNullOrEmpty()) {
                            // When the field has text, a non-empty result changes nothing and is
                            // not submitted.
                            fragment.binding.locationRecyclerView.visibility = View.GONE
                            fragment.binding.recentSearchedRecyclerView.visibility = View.VISIBLE
                            fragment.binding.trendingRecyclerView.visibility = View.GONE
                            fragment.recentlySearchedLocationsListAdapter.submitList(pl.data)
                        }
                    }
                }

                else -> {}
            }
        }
}
