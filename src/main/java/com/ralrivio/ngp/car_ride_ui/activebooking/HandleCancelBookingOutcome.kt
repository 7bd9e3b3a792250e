package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_data.domain.BookingCancellation

/**
 * Handles the outcome of a cancel booking operation.
 */
internal fun ActiveBookingViewModel.handleCancelBookingOutcome(outcome: Outcome<BookingCancellation>) {
    // Success emits nothing; only a failure is surfaced, carrying its error.
    if (outcome is Outcome.Failure)
        emitEvent(ActiveBookingEvent.CancelBookingFail(outcome.e))
}
