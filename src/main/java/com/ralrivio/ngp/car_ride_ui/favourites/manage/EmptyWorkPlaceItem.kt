/*
 * Saved place with fixed id "-2", at index 1 of two items.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

class EmptyWorkPlaceItem : SavedPlace {
    override val id: String = "-2"
    override val itemIndex: Int = 1
    override val groupItemsCount: Int = 2
}
