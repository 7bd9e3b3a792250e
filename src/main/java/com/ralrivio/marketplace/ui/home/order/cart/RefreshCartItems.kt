/*
 * Asks the view model to load cart items through getCartItems and can only be called from a
 * coroutine.
 */
package com.ralrivio.marketplace.ui.home.order.cart

suspend fun CartFragment.refreshCartItems() {
    viewModel.getCartItems()
}
