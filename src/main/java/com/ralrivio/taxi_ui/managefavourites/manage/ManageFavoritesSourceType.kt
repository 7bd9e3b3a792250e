/*
 * Enum of screen kinds; the view model tests for CAR_RIDE_SCREEN and PUDO_SCREEN.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

enum class ManageFavoritesSourceType {
    CAR_RIDE_SCREEN,
    PUDO_SCREEN,
    OTHER_SCREEN
}
