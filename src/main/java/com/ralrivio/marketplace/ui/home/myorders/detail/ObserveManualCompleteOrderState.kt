/*
 * Every value passing filterNotNotLoading goes to handleManualCompleteState. Only those also
 * passing filterNotLoading reach handleManualCompleteOrderResult, and collectLatest cancels an
 * unfinished result handler when a newer value arrives.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import com.ralrivio.core.state.filterNotLoading
import com.ralrivio.core.state.filterNotNotLoading
import com.ralrivio.marketplace.databinding.FragmentOrderDetailsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach

internal suspend fun OrderDetailsFragment.observeManualCompleteOrderState(
    binding: FragmentOrderDetailsBinding
) {
    viewModel.manualCompleteOrderStateFlow
        .filterNotNotLoading()
        .onEach { handleManualCompleteState(it) }
        .filterNotLoading()
        .collectLatest { result ->
            handleManualCompleteOrderResult(binding, result)
        }
}
