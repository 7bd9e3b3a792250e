package com.ralrivio.marketplace.ui.home.myorders.detail

import com.ralrivio.core.state.filterNotLoading
import com.ralrivio.core.state.filterNotNotLoading
import com.ralrivio.marketplace.databinding.FragmentOrderDetailsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach

/**
     * Mirrors the single-order state onto the progress indicator and applies each result to the screen.
     * */
    internal suspend fun OrderDetailsFragment.observeSingleOrder(binding: FragmentOrderDetailsBinding) {
        viewModel.singleOrderStateFlow
            .filterNotNotLoading()
            .onEach {
                // Placed before filterNotLoading so the indicator reflects states that filter
                // drops.
                showOrderProgress(it)
            }
            .filterNotLoading()
            .collectLatest {
                // applyOrderResult does not suspend, so collectLatest never cuts it off partway.
                applyOrderResult(binding, it)
            }
    }
