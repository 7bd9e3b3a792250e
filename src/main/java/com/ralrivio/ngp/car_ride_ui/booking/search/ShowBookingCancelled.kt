/*
 * Stops the map ripple for any outcome it receives. For a BookingCancelledException it also shows
 * the cancelled toast and closes the screen.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.BookingCancelledException
import com.ralrivio.ngp.car_ride_ui.R

internal suspend fun SearchingFragment.showBookingCancelled(
    outcome: Outcome<com.ralrivio.ngp.car_ride_data.domain.NgpBookingResult>,
) {
    mapRipple.stopRippleMapAnimation()
    // Callers must pass a Failure, since any other Outcome throws ClassCastException at this cast.
    if ((outcome as Outcome.Failure).e is BookingCancelledException) {
        showToast(getString(R.string.active_booking_toast_cancelled))
        navigator.close()
    }
}
