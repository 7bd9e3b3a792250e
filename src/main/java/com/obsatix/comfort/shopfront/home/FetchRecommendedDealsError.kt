package com.obsatix.comfort.shopfront.home

import com.ralrivio.core.util.result.Result
import unnamed.RecommendedDeal
import unnamed.UiResource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extension function to handle errors of the recommended deals flow.
 *
 * Emits Error state to paymentModeState.
 */
internal suspend fun FlowCollector<Result<RecommendedDeal>>.handleRecommendedDealError(
    viewModel: ShopfrontViewModel,
    throwable: Throwable
) {
    // The failure reaches paymentModeState as data; the receiving collector itself emits nothing.
    viewModel.paymentModeState.emit(UiResource.Error(throwable = throwable))
}
