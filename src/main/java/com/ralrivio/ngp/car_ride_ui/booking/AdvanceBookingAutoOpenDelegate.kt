package com.ralrivio.ngp.car_ride_ui.booking

import timber.log.Timber

class AdvanceBookingAutoOpenDelegate {
    private var shouldAutoOpenAdvanceBooking = false

    /**
     * Mark advance booking for auto-open.
     */
    fun requestAutoOpen() {
        // Repeated requests collapse into one pending flag.
        shouldAutoOpenAdvanceBooking = true
        Timber.tag("AdvanceBookingAutoOpen").d("Auto-open requested")
    }

    /**
     * Clear the auto-open flag.
     */
    fun reset() {
        // Logs only when a request was pending, so repeated resets add no log lines.
        if (shouldAutoOpenAdvanceBooking) {
            Timber.tag("AdvanceBookingAutoOpen").d("Auto-open flag reset")
        }
        shouldAutoOpenAdvanceBooking = false
    }

    /**
     * Returns the current auto-open state without resetting it; call [reset] separately.
     */
    fun shouldAutoOpen(): Boolean = shouldAutoOpenAdvanceBooking
}
