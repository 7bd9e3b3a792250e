package com.ralrivio.marketplace.ui.home.order

import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu

/**
 * Holds a menu item list; callOrder defaults to true when omitted.
 */
data class CartItems(
    val items: List<MarketPlaceMenu>,
    val callOrder: Boolean = true,
)
