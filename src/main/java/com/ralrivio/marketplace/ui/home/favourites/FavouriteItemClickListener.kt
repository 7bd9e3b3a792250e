/*
 * Receives row actions from the favourites list; delete also carries the row's position, and
 * closeItemAt asks the owner to close a swiped row.
 */
package com.ralrivio.marketplace.ui.home.favourites

import com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable

interface FavouriteItemClickListener {
    fun onClickFavouriteItem(favourite: FavouriteMerchantDisplayable)
    fun onClickDelete(favourite: FavouriteMerchantDisplayable, position: Int)
    fun onClickShare(favourite: FavouriteMerchantDisplayable)
    fun closeItemAt(pos: Int)
}
