package com.ralrivio.marketplace.ui.home.myorders

import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu

/**
 * Predicate that is true for any MarketPlaceMenu whose id equals the captured item's id.
 */
internal class RemoveFromCartPredicate(private val item: MarketPlaceMenu) : (MarketPlaceMenu) -> Boolean {
    override fun invoke(it: MarketPlaceMenu): Boolean = it.id == item.id
}
