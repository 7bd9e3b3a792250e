package com.ralrivio.ngp.car_ride_ui.activebooking

private suspend fun ActiveBookingFragment.syncBookingAddress() {
    // When currentLocation is null, setAddress receives null and no realtime lookup runs.
    navigator.setAddress(
        currentLocation?.let { viewModel.getRealtimeLocation(it) }
    )
}
