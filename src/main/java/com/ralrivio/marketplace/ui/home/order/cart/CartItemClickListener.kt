/*
 * Callbacks raised by cart rows: closing a swiped row by index, editing an entry, and deleting an
 * entry.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu

interface CartItemClickListener {
    fun closeItemAt(position: Int)

    fun onClickCartItem(marketPlaceMenu: MarketPlaceMenu)

    fun onClickDelete(marketPlaceMenu: MarketPlaceMenu)
}
