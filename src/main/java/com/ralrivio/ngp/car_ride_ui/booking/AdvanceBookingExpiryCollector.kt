/*
 * Handles each expiry flag: on true it stops loading and shows the expired prompt, while the
 * expiry reset runs for every value, true or false.
 */
package com.ralrivio.ngp.car_ride_ui.booking

internal class AdvanceBookingExpiryCollector(private val fragment: BookingFragment) {
    suspend operator fun invoke(isExpired: Boolean) {
        with(fragment) {
            if (isExpired) {
                setLoading(false)
                showAdvanceBookingDateTimeExpiredPromptAndAction()
            }
            viewModel.resetExpiredAdvanceBookingDateTime()
        }
    }
}
