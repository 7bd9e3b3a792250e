/*
 * Lists the two favourite categories, each with its tab label.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

enum class FavouriteType(val tabName: String) {
    SAVED_PLACES("Saved places"),
    JOURNEY("Journey")
}
