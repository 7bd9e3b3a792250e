/*
 * On a successful cancel outcome, shows a toast and then finishes the cancellation by one of two
 * paths, chosen by the view model's feature flag; any other outcome is ignored.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_data.domain.BookingCancellation
import com.ralrivio.ngp.car_ride_ui.R

private suspend fun ActiveBookingFragment.handleCancelOutcome(
    outcome: Outcome<BookingCancellation>,
) {
    if (outcome is Outcome.Success) {
        showToast(getString(R.string.active_booking_toast_cancelled))
        // When enabled, the view model records the cancellation and then checks for a promo
        // return; otherwise the cancel coordinator does it.
        if (viewModel.isCancellationFeatureEnabled) {
            viewModel.onCancelBookingSuccess(outcome.data)
            viewModel.checkPromoReturn()
        } else {
            cancelTripCoordinator.cancelBooking()
        }
    }
}

/** Hands each cancel-request outcome of the view model to the fragment's handler. */
internal fun cancelTripOutcomeCollector(fragment: ActiveBookingFragment): suspend (Outcome<BookingCancellation>) -> Unit =
    { fragment.handleCancelOutcome(it) }
