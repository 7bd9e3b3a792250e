package com.obsatix.comfort.shopfront.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppLogger

/**
 * Extension function to launch fetchBooking Job.
 *
 * Launches a coroutine that delays and then fetches the booking.
 */
internal fun ShopfrontViewModel.launchFetchBookingJob(delayMillis: Long) {
    viewModelScope.launch {
        AppLogger.tag("BOOKING_OUT_COME").log("submitted fetchBooking Job : $delayMillis")
        // A zero or negative delay does not wait, so fetchBooking runs straight away.
        delay(delayMillis)
        fetchBooking()
    }
}
