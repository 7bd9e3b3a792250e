/*
 * Guards the booking submit with an ordered chain of checks, where only the first matching branch
 * runs. Blocking cases show a notice instead of booking, and the last two of them also reset the
 * booking payload outcome. The booking starts only when no check matches.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.domain.isPayOnboard
import com.ralrivio.ngp.car_ride_ui.booking.dialog.BookingFailDialog
import com.ralrivio.ngp.car_ride_ui.promo.status.PromoStatus

internal class BookingSubmitHandler(private val fragment: BookingFragment) {
    suspend operator fun invoke() {
        when {
            // This check comes first, so the six-seater pay-on-board warning wins over every later
            // check. Loading is turned off and booking re-enabled so the user can retry after the
            // notice.
            fragment.viewModel.shouldWarningSixSeaterXLCarWithPOB() -> {
                fragment.setLoading(false)
                fragment.viewModel.enableBookingState(true)
                fragment.showPOBRestrictionSixSeater()
            }

            // This branch applies only when pay-on-board is disabled and the current payload
            // actually uses a pay-on-board payment mode.
            fragment.shouldDisablePOB() && fragment.viewModel.currentBookingPayload.paymentMode.isPayOnboard -> {
                fragment.showPayOnBoardUnavailableDialog()
                fragment.viewModel.resetBookingPayloadOutcome()
            }

            // This branch fires only if the promo failed to apply while a promo is still selected.
            // The dialog is tagged with its class name.
            fragment.promoStatus == PromoStatus.APPLY_FAIL && fragment.viewModel.promoSelected != null -> {
                BookingFailDialog(fragment.bookingFailListener).show(
                    fragment.parentFragmentManager,
                    BookingFailDialog::class.java.name,
                )
                fragment.viewModel.resetBookingPayloadOutcome()
            }

            else -> {
                // The error flag is set before tracking and startBooking, so it is already true by
                // the time booking results arrive.
                fragment.shouldShowBookingError = true
                fragment.viewModel.getAnalyticsBookingNowEvent()?.let { event ->
                    fragment.trackEvent(event)
                }
                fragment.viewModel.startBooking()
            }
        }
    }
}
