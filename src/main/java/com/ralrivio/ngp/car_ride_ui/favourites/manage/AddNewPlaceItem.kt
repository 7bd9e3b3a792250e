/*
 * Represents the add-new-place row among saved places, with a fixed id.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

data class AddNewPlaceItem(
    override val itemIndex: Int = 0,
    override val groupItemsCount: Int = 0,
) : SavedPlace {
    override val id: String = "-3"
}
