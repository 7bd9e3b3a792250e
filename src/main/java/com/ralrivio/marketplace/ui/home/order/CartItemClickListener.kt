package com.ralrivio.marketplace.ui.home.order

import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu

/**
 * Callbacks a cart row reports: a click, closing a position, deleting a menu item.
 */
interface CartItemClickListener {
    fun onClickCartItem()
    fun closeItemAt(position: Int)
    fun onClickDelete(marketPlaceMenu: MarketPlaceMenu)
}
