/*
 * Handles the outcome of pairing a street-hail ride. On success it tracks the confirmation event
 * and opens the pairing screen with the returned booking reference, vehicle number and booking
 * type. On failure it shows an error.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.util.showErrorToast

internal fun ActiveBookingChangePaymentFragment.handlePairStreetHailOutcome(
    outcome: Outcome<String>
) {
    when (outcome) {
        is Outcome.Success -> {
            trackEvent(viewModel.analyticsStreetHailPairingConfirmationEvent)
            showPairingScreen(
                bookingReferenceId = outcome.data,
                vehicleNo = navArgs.key.vehicleNumber,
                bookingType = navArgs.key.bookingType
            )
            viewModel.resetPairStreetHailRequestOutcome()
        }
        is Outcome.Failure -> {
            // Policy failures get their own error screen, while other errors show a toast only if
            // they carry a message.
            when (val e = outcome.e) {
                is PolicyException -> showZigBizPolicyError(e)
                else -> e.message?.let { context?.showErrorToast(it) }
            }
            // Both success and failure reset the pairing request outcome after handling it.
            viewModel.resetPairStreetHailRequestOutcome()
        }
        is Outcome.Progress -> { /* Not handled */ }
    }
}
