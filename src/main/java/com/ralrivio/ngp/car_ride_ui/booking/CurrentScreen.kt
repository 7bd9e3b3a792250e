/*
 * Enumerates two screen states, booking and searching, marking which is current.
 */
package com.ralrivio.ngp.car_ride_ui.booking

enum class CurrentScreen {
    BOOKING_SCREEN,
    SEARCHING_SCREEN
}
