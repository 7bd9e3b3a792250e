package com.ralrivio.ngp.car_ride_ui.activebooking

import timber.log.Timber

/**
 * Handles ODRD trip status updates.
 */
internal fun ActiveBookingViewModel.onTripStatusUpdate(state: OdrdTripState) = with(state) {
    // Every update is stored, whatever its status; only the codes below also trigger a refresh.
    updateState { copy(odrdTripState = state) }

    // Trip status codes that require the booking details to be refreshed
    val refreshBookingStatus = listOf(3, 4, 7, 8)
    if (tripStatus in refreshBookingStatus) {
        Timber.d("onTripStatusUpdate refreshBookingDetailData for trip status [$tripStatus] - booking status [${bookingDetails?.status}]")
        refreshBookingDetailData()
    }
}
