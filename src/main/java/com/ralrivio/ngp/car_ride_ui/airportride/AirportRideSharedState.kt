/*
 * Immutable airport-ride values shared through the delegate's flow; DEFAULT has the flow off, no
 * pickup time and not from the airport.
 */
package com.ralrivio.ngp.car_ride_ui.airportride

data class AirportRideSharedState(
    val isInAirportRideFlow: Boolean,
    val advancePickUpTime: String?,
    val isFromAirport: Boolean
) {
    companion object {
        val DEFAULT = AirportRideSharedState(
            isInAirportRideFlow = false,
            advancePickUpTime = null,
            isFromAirport = false
        )
    }
}
