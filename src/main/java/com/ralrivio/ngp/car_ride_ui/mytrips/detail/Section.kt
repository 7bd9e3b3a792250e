/*
 * Two constants, TRIP and PAYMENT, that let callers tell two sections apart.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail

enum class Section {
    TRIP, PAYMENT
}
