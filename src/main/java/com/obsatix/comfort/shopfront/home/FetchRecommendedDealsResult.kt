package com.obsatix.comfort.shopfront.home

import com.ralrivio.core.util.result.Result
import unnamed.RecommendedDeal
import unnamed.UiResource

/**
 * Extension function to handle recommended deals results.
 *
 * Maps Result to UiResource and emits to paymentModeState.
 */
internal suspend fun ShopfrontViewModel.handleRecommendedDealResult(
    result: Result<RecommendedDeal>
) {
    // The when has no else branch, so each Result case must map to a UiResource here.
    paymentModeState.emit(
        when (result) {
            is Result.Loading -> UiResource.Loading
            is Result.Success -> UiResource.Data(result.data)
            is Result.NoNewData -> UiResource.NoNewData
            is Result.Error -> UiResource.Error(throwable = result.throwable)
        },
    )
}
