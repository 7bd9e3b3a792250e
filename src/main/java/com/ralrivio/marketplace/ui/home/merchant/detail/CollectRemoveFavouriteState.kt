/*
 * Collects the remove-favourite state only while the fragment's view lifecycle is at least
 * STARTED. It toggles the progress view on Loading and shows the delete-favourite error message
 * when a finished state does not resolve to true.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace.util.dataOrFallback
import com.ralrivio.marketplace.util.filterNotNotLoading
import com.ralrivio.marketplace.R
import kotlinx.coroutines.flow.onEach

/**
 * Collector which handles [UiResource] state of removing favourite
 */
suspend fun MerchantDetailFragment.collectRemoveFavouriteState() {
    // flowWithLifecycle cancels collection when the view drops below STARTED and restarts it when
    // the view returns, so binding is only touched while the view is started.
    viewModel.removeFavouriteStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).filterNotNotLoading()
        .onEach { state ->
            binding.progress.isVisible = state is UiResource.Loading
        }
        .collect { state ->
            when (state) {
                // Show progress already handled via Loading state
                is UiResource.Loading -> {}
                else -> {
                    // A state with no data falls back to false and is treated as a failed removal.
                    val isSuccess = state.dataOrFallback(default = false)
                    if (!isSuccess) {
                        showError(getString(R.string.error_delete_favourite))
                    }
                }
            }
        }
}
