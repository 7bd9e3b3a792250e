/*
 * Suspends while pushing each cart summary from the view model into the cart button.
 */
package com.ralrivio.marketplace.ui.home

import kotlinx.coroutines.flow.collectLatest

internal suspend fun HomeFragment.observeCartStatus() {
    viewModel.cartStatusFlow.collectLatest { summary -> applyCartSummary(summary) }
}
