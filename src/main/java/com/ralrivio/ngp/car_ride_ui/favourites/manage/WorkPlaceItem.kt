package com.ralrivio.ngp.car_ride_ui.favourites.manage

/**
 * These values repeat the private constants in SavedPlaceManager.kt, so change both together.
 */
data class WorkPlaceItem(
    override val id: String,
    val title: String,
    val subTitle: String,
) : SavedPlace {
    //Let compose know how many SavedPlaces should be encapsulated together
    // Work place index
    override val itemIndex: Int = 1
    // Favorite location count
    override val groupItemsCount: Int = 2
}
