/*
 * Hides the progress indicator and shows or hides the empty-cart view for each emitted cart-empty
 * state.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import android.view.View

import kotlinx.coroutines.flow.collect

suspend fun CartFragment.observeCartEmptyState() {
    viewModel.cartEmptyState.collect {
        binding.progressIndicator.visibility = View.GONE
        toggleEmptyCartView(it)
    }
}
