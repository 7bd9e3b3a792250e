package com.ralrivio.marketplace.ui.home.order.cart

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach

/**
 * onEach updates the progress for every emission before handleOrderResponse receives that value.
 */
internal suspend fun CartFragment.observeOrderResponse() {
    viewModel.orderResponseFlow
        .onEach { updateOrderProgress(it) }
        .collectLatest { handleOrderResponse(it) }
}

/**
 * Observes the PayWithCard response flow: surfaces the inline
 * error UI on failure, clears it on success.
 */
internal suspend fun CartFragment.observePayWithCardResponse() {
    viewModel.payWithCardResponseFlow.collectLatest { handlePayWithCardResponse(it) }
}
