package com.ralrivio.marketplace.ui.home.merchant.detail

import android.view.View
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace.util.dataOrFallback
import kotlinx.coroutines.flow.collectLatest

/**
 * Collector which handles the similar merchants state and fills the list to [similarToAdapter]
 */
suspend fun MerchantDetailFragment.collectSimilarTo() {
    viewModel.similarToStateFlow.collectLatest { state ->
        // Show and hide similar sections based on the state
        binding.clSimilarTo.visibility =
            if (state is UiResource.Success && !state.data.isNullOrEmpty()) View.VISIBLE else View.GONE
        // A state without data yields an empty list, clearing the adapter.
        val stateData = state.dataOrFallback(default = emptyList()).orEmpty()
        // Show and hide the view all button if it goes beyond 10 items
        binding.tvMoreSimilar.visibility = if (stateData.size > 10) View.VISIBLE else View.GONE

        // Disabling default animator while the data is replaced. Swapping at most 10 items
        val previousItemAnimator = binding.rvSimilar.itemAnimator
        // Swapping runs without item animations; the previous animator is restored after.
        binding.rvSimilar.itemAnimator = null
        // Only the first 10 show; e.g. 14 items display 10 plus the view-all button.
        similarToAdapter.submitList(stateData.take(10))
        // Bring back the item animator
        binding.rvSimilar.itemAnimator = previousItemAnimator
    }
}
