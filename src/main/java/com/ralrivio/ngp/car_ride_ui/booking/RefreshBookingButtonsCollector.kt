/*
 * Refreshes the booking buttons on every emission and ignores the emitted boolean.
 */
package com.ralrivio.ngp.car_ride_ui.booking

internal class RefreshBookingButtonsCollector(private val fragment: BookingFragment) {
    suspend operator fun invoke(value: Boolean) {
        fragment.refreshBookingButtons()
    }
}
