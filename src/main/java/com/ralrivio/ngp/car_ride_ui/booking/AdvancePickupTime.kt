/*
 * Logs the chosen advance pickup date-time string, then passes it unchanged to the view model.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import timber.log.Timber

fun BookingFragment.advancePickupTime(selectedDateTime: String) {
        Timber.tag("AJTimer").d("advancePickupTime $selectedDateTime")
        viewModel.setAdvanceBookingDateTime(selectedDateTime)
    }
