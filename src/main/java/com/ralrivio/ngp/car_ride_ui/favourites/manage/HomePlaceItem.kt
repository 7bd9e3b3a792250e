/*
 * A SavedPlace with an id and two text lines; group size is always 2.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

data class HomePlaceItem(
    override val id: String,
    val title: String,
    val subTitle: String
) : SavedPlace {
    override val groupItemsCount: Int = 2
    override var itemIndex: Int = 0
        private set
}
