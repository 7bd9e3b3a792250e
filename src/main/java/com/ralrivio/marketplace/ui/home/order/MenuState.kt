/*
 * Closed set of menu states: three states with no data, and MenuUpdated, which carries an item
 * count and its MarketPlaceMenu.
 */
package com.ralrivio.marketplace.ui.home.order

import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu

sealed class MenuState {
    object Initial:MenuState()
    object MenuRemoved:MenuState()
    object MenuOnMaxLimit:MenuState()
    data class MenuUpdated(val itemCount:Int, val menuItem: MarketPlaceMenu):MenuState()
}
