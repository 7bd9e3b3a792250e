/*
 * Callback interface with a single action for cancelling a trip.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose

interface TripCancelBehavior {
	fun onCancelTrip()
}
