/*
 * Lists two screen states: the booking screen and the searching screen.
 */
package com.ralrivio.taxi_ui.booking

enum class CurrentScreen {
    BOOKING_SCREEN,
    SEARCHING_SCREEN
}
