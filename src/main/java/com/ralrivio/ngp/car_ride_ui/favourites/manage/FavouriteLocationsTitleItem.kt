/*
 * Composite list item whose id is a constant string, shared by every instance.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems

class FavouriteLocationsTitleItem : CompositeItems {
    override val id: String = "FavouriteLocationsTitleItem"
}
