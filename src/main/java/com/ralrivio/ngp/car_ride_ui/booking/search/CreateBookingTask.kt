/*
 * Suspending SearchingViewModel extension that passes both flags unchanged to createBooking.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

/** Triggers booking creation. */
internal suspend fun SearchingViewModel.createBookingTask(
    repeatingForCreateBooking: Boolean,
    refreshPreauthData: Boolean
) {
    createBooking(repeatingForCreateBooking, refreshPreauthData)
}
