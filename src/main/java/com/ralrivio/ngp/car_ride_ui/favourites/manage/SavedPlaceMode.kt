/*
 * Two modes for saved places: DELETE and NORMAL.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

enum class SavedPlaceMode {
    DELETE,
    NORMAL
}
