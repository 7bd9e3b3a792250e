/*
 * Holds airport addresses and advance-booking minute bounds, which keep their defaults until the
 * loads succeed.
 */
package com.ralrivio.ngp.car_ride_ui.airportride

import com.ralrivio.core.ngp.model.NgpAddress

data class AirportRideViewState(
    val airportLocations: List<NgpAddress> = emptyList(),
    val advanceBookingMinMinutes:Int = 0,
    val advanceBookingMaxMinutes:Int = 0
)
