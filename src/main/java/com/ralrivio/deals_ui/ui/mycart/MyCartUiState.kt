package com.ralrivio.deals_ui.ui.mycart

import com.ralrivio.deals_ui.ui.common.CartItemError
import com.ralrivio.deals_ui.ui.common.cart.CartItemModel

/** My Cart: the cart's id and lines, and what the screen shows over them ([state]). */
data class MyCartUiState(
    val state: CartState = CartState.Idle,
    val cartId: String? = null,
    val items: List<CartItemModel> = emptyList(),
) {
    val uiState: CartState get() = state
    val deals: List<CartItemModel> get() = items
    val availableDeals: List<CartItemModel> get() = items.filter { it.isAvailable }
    val unavailableDeals: List<CartItemModel> get() = items.filterNot { it.isAvailable }

    /** What the lines that can be bought come to. */
    val totalAmount: Double get() = availableDeals.sumOf { it.price * it.quantity }
}

/** What My Cart shows over the cart. */
sealed class CartState {
    object Idle : CartState()
    object Loading : CartState()
    object NoInternet : CartState()
    /** The cart was checked out and paid elsewhere: it is dropped and the deals start over. */
    object CartConverted : CartState()
    data class Message(val message: String?) : CartState()
    data class ItemError(val errorInfo: CartItemError?) : CartState()
}

/** The checkout from My Cart: [Success] leads to the checkout screen. */
sealed class CheckoutState {
    object Idle : CheckoutState()
    object Success : CheckoutState()
}
