/*
 * Accept handler for a changed flat fare: it stores the fare as lastFare, rebuilds the booking,
 * then resumes polling once creation succeeds.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

internal class ApplyNewFlatFareAction(
    private val fragment: SearchingFragment,
    private val newFlatFare: String,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.lastFare = newFlatFare
        fragment.recreateBookingWithNewFare()
        fragment.ensureBookingCreationSuccess(
            onSuccess = ResumePollingAfterFareAction(fragment)
        )
    }
}
