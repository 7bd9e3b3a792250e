package com.ralrivio.marketplace.ui.home.merchant.search

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber as AppLogger

internal suspend fun MerchantSearchFragment.observeSearchWithLifecycle(
    owner: Fragment,
    state: Lifecycle.State
) {
    // Runs the block each time the owner's view lifecycle reaches state and cancels it when it
    // drops below; this call suspends until that view is destroyed.
    owner.viewLifecycleOwner.repeatOnLifecycle(state) {
        launch {
            // collectLatest cancels handling of a state still in progress when a newer one
            // arrives.
            viewModel.searchResultMerchantsState.collectLatest {
                // Hidden for every state, Initial included.
                binding.loadingView.visibility = View.GONE
                when (it) {
                    SearchViewState.Initial -> {
                    }
                    is SearchViewState.OriginalViewState -> {
                        AppLogger.d("state:original state")

                        // Loaded one after another in the collecting coroutine's scope
                        launch {
                            viewModel.getPopularSearch()
                            viewModel.getRecentSearch()
                            viewModel.fetchFnbCategories()
                        }

                        searchConcatAdapter.apply {
                            AppLogger.d("concatAdapters:${e()}")
                            // Positions 0 to 2 put the recent, popular and cuisine sections first,
                            // in that order.
                            addAdapter(0, recentSearchAdapter)
                            addAdapter(1, popularSearchAdapter)
                            addAdapter(2, cuisineSearchAdapter)
                            g(searchResultMerchantAdapter)
                        }
                    }
                    is SearchViewState.SearchedState -> {
                        AppLogger.d("payload:${it.payload}")
                        AppLogger.d("state:searched state")

                        searchConcatAdapter.apply {
                            addAdapter(0, searchResultMerchantAdapter)
                            g(recentSearchAdapter)
                            g(popularSearchAdapter)
                            g(cuisineSearchAdapter)

                            AppLogger.d("concatAdapters:${e()}")
                        }
                        isSearched = true
                        searchResultMerchantAdapter.submitData(it.payload)
                    }
                    else -> {
                    }
                }
            }
        }

        // Runs alongside the collector and restarts with it on each lifecycle cycle.
        launch {
            onViewCreated9Second()
        }

        launch {
            onViewCreated9Third()
        }
    }
}
