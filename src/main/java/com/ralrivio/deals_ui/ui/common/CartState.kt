package com.ralrivio.deals_ui.ui.common

import com.ralrivio.deals_data.model.CartItem

/** The deals cart the screens share (through DealViewModel): its id and its lines. */
data class CartState(
    val cartId: String? = null,
    val items: List<CartItem> = emptyList(),
) {
    /** Units in the cart, for the cart badge. */
    val itemCount: Int get() = items.sumOf { it.quantity }
}

/** Cart lines as the cart shows them: the store's lines as they come. */
object CartItemMapper {
    fun toUiItem(item: CartItem): CartItem = item
}
