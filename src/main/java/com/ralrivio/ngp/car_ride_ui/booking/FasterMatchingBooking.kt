/*
 * Creates the booking with faster matching turned off.
 */
package com.ralrivio.ngp.car_ride_ui.booking

internal fun BookingViewModel.fasterMatchingCheckCreateBooking() {
    createBooking(isFasterMatching = false)
}
