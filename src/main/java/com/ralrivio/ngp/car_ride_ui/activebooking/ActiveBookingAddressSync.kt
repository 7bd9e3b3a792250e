/*
 * Opens the pickup-location screen with the view model's real-time location, or null.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

internal suspend fun ActiveBookingFragment.syncBookingAddress() {
    navigator.openPickupLocation(
        currentLocation?.let { viewModel.getRealtimeLocation(it) }
    )
}
