/*
 * On a true request, shows the trip reason sheet, stops loading and resets the request; false
 * values do nothing.
 */
package com.ralrivio.ngp.car_ride_ui.booking

internal class TripReasonCollector(private val fragment: BookingFragment) {
    suspend operator fun invoke(isTripReasonRequested: Boolean) {
        with(fragment) {
            if (isTripReasonRequested) {
                showTripReasonSelectionBottomSheet()
                setLoading(false)
                viewModel.resetIsTripReasonRequest()
            }
        }
    }
}
