package com.obsatix.comfort.shopfront.home

import com.ralrivio.core.util.result.Result
import unnamed.RecommendedDeal
import unnamed.UiResource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extension function to handle the start of the recommended deals flow.
 *
 * Emits Loading state to paymentModeState.
 */
internal suspend fun FlowCollector<Result<RecommendedDeal>>.handleRecommendedDealLoading(
    viewModel: ShopfrontViewModel
) {
    // Emits to the view model's paymentModeState rather than through the receiving collector.
    viewModel.paymentModeState.emit(UiResource.Loading)
}
