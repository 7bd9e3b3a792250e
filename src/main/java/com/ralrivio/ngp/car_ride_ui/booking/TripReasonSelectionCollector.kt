/*
 * On true, shows the trip reason sheet, stops loading, then consumes the selection request; false
 * emissions are ignored.
 */
package com.ralrivio.ngp.car_ride_ui.booking

internal class TripReasonSelectionCollector(private val fragment: BookingFragment) {
    suspend operator fun invoke(isSelectionRequested: Boolean) {
        with(fragment) {
            if (isSelectionRequested) {
                showTripReasonSelectionBottomSheet()
                setLoading(false)
                viewModel.consumeTripReasonSelection()
            }
        }
    }
}
