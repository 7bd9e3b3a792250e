/*
 * Collects the add-to-favourite state from the view model. It shows the progress view while that
 * state is Loading, and shows the add-favourite error message when a finished state does not
 * resolve to true.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import androidx.core.view.isVisible
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace.util.dataOrFallback
import com.ralrivio.marketplace.util.filterNotNotLoading
import com.ralrivio.marketplace.R
import kotlinx.coroutines.flow.onEach

/**
 * Collector which handles [UiResource] state of adding favourite
 */
suspend fun MerchantDetailFragment.collectAddToFavouriteState() {
    // Visibility is set in onEach for every state that passes the filter, so the progress view is
    // hidden again once a non-Loading state arrives.
    viewModel.addToFavouriteStateFlow.filterNotNotLoading()
        .onEach { state ->
            binding.progress.isVisible = state is UiResource.Loading
        }
        .collect { state ->
            when (state) {
                // Show progress already handled via Loading state
                is UiResource.Loading -> {}
                else -> {
                    val isSuccess = state.dataOrFallback(default = false)
                    // Because the fallback is false, a state without data counts as a failure.
                    if (!isSuccess) {
                        showError(getString(R.string.error_add_favourite))
                    }
                }
            }
        }
}
