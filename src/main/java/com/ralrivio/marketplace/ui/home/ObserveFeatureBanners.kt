/*
 * Drives the home banner views from featureBannerStateFlow: every emission first toggles the
 * progress bar for loading, then collectLatest reveals the explore list and passes the state to
 * showError.
 */
package com.ralrivio.marketplace.ui.home

import android.view.View
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import com.ralrivio.marketplace.util.UiResource

internal suspend fun HomeFragment.observeFeatureBanners() {
    viewModel.featureBannerStateFlow
        .onEach {
            binding.progress.visibility = if (it is UiResource.Loading) View.VISIBLE else View.GONE
        }
        .collectLatest { state ->
            binding.exploreRecyclerView.visibility = View.VISIBLE
            showError(state)
        }
}
