package com.ralrivio.marketplace.ui.home.order.cart

/**
 * Clears the selected promo in [CartViewModel].
 */
internal suspend fun CartFragment.applyPromoSelection() {
    // Passing null removes any chosen promo instead of selecting one.
    viewModel.setSelectedPromo(null)
}
