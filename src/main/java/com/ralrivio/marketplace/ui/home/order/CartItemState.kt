/*
 * Either the default state or an error carrying its message text.
 */
package com.ralrivio.marketplace.ui.home.order

sealed class CartItemState {
    object Default : CartItemState()
    data class Error(val message: String) : CartItemState()
}
