/*
 * Defines the two favourites tabs in order, with their display labels.
 */
package com.ralrivio.ngp.car_ride_ui.util

enum class ManageFavouritesTabs(val tabName: String) {
    SAVED_PLACES("Saved places"),
    JOURNEY("Journey")
}
