/*
 * Saved place with a title and subtitle; its index and group count default to zero.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

data class OtherPlaceItem(
    override val id: String,
    val title: String,
    val subTitle: String,
    override val itemIndex: Int = 0,
    override val groupItemsCount: Int = 0,
) : SavedPlace
