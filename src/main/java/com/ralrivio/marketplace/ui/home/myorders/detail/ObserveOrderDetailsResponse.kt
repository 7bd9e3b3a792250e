/*
 * Feeds each order-details state into handleOrderDetailsState, and collectLatest keeps only the
 * newest state's handling running.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import kotlinx.coroutines.flow.collectLatest

internal suspend fun OrderDetailsFragment.observeOrderDetailsResponse() {
    viewModel.orderDetailsResponseFlow.collectLatest {
        handleOrderDetailsState(
            it
        )
    }
}
