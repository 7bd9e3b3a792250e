/*
 * A cart is either empty or a basket with count and total.
 */
package com.ralrivio.marketplace.ui.home.order

sealed class CartState {
    object NoItem : CartState()
    data class Basket(
        val itemCount: Int,
        val totalAmount: Double
    ) : CartState()
}
