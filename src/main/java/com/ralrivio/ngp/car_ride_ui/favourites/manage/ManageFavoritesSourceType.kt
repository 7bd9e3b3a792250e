/*
 * Screens that can open manage-favourites; unmatched names map to OTHER_SCREEN.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

enum class ManageFavoritesSourceType {
    CAR_RIDE_SCREEN,
    PUDO_SCREEN,
    OTHER_SCREEN
}
