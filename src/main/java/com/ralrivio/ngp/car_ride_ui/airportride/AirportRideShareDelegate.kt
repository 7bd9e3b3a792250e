/*
 * Declares an observable airport-ride state flow with operations to toggle the ride flow, set or
 * clear an advance pickup time and record whether the ride starts from the airport.
 */
package com.ralrivio.ngp.car_ride_ui.airportride

import kotlinx.coroutines.flow.MutableStateFlow

interface AirportRideShareDelegate {
    val airportShareStateFlow: MutableStateFlow<AirportRideSharedState>
    fun enableAirportRideFlow()
    fun disableAirportRideFlow()
    fun isAirportRideFlowEnabled(): Boolean
    fun isAdvanceBookingEnabled(): Boolean
    fun removeAdvancePickupTime()
    fun updateAdvancePickupTime(advancePickUp: String?)
    fun updateFromAirport(isFromAirport: Boolean)
}
