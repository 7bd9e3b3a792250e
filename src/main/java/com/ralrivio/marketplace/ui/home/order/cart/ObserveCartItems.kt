/*
 * Hands each value emitted by the view model's cart items flow to onCartItems.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import kotlinx.coroutines.flow.collect

internal suspend fun CartFragment.observeCartItems() {
    viewModel.cartItemsStateFlow.collect { onCartItems(it) }
}
