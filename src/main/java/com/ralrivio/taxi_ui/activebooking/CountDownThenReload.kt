package com.ralrivio.taxi_ui.activebooking

import androidx.lifecycle.withStarted
import kotlinx.coroutines.delay

/** Waits for [delayMillis], then reloads the booking once the fragment is at least started. */
internal suspend fun countDownThenReload(
    fragment: ActiveBookingFragment,
    delayMillis: Long,
) {
    delay(delayMillis)
    // Suspends until the fragment is started; if it is destroyed first, this throws and never
    // reloads.
    fragment.lifecycle.withStarted {
        fragment.reloadBooking()
    }
}
