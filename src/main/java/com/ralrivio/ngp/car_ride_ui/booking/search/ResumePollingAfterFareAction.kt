/*
 * Runs after a fare-change booking succeeds and restarts refresh-data polling.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

internal class ResumePollingAfterFareAction(private val fragment: SearchingFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.startRefreshDataPolling()
    }
}
