/*
 * Saved place with fixed id "-1", at index 0 of two items.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

class EmptyHomePlaceItem : SavedPlace {
    override val id: String = "-1"
    override val itemIndex: Int = 0
    override val groupItemsCount: Int = 2
}
