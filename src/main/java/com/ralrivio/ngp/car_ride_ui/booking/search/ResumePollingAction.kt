/*
 * Booking-success callback that restarts the view model's refresh-data polling.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

internal class ResumePollingAction(private val fragment: SearchingFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.startRefreshDataPolling()
    }
}
