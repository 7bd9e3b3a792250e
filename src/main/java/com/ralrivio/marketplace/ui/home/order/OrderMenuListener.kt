/*
 * Callback for clicks on a single menu item in the order screen.
 */
package com.ralrivio.marketplace.ui.home.order

import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu

interface OrderMenuListener {
    fun onClickMenuItem(menu: MarketPlaceMenu)
}
