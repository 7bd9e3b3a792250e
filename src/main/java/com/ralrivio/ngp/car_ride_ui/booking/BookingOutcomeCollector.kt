/*
 * Maps the result of a booking request to UI and state. Success stops loading, cancels the fare
 * job, clears the stored outcome, opens the searching page and resets shared info. Failure logs
 * the error and picks a handler by exception type. Progress mirrors the loading flag.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.BlacklistException
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.exceptions.RetryException
import com.ralrivio.payment.util.PaymentErrorHandler
import timber.log.Timber

internal class BookingOutcomeCollector(private val fragment: BookingFragment) {
    suspend operator fun invoke(outcome: Outcome<String>) {
        with(fragment) {
            when (outcome) {
                is Outcome.Success -> {
                    setLoading(false)
                    viewModel.cancelGetFareJob()
                    viewModel.resetBookingPayloadOutcome()
                    navigateToSearchingPage()
                    sharedViewModel.resetInfo()

                    // Track the ride booked after the pay-onboard restriction was shown for a six-seater
                    if (hasShownPOBRestrictionForSixSeater) {
                        // The booking id from outcome.data is tracked with the current payload's
                        // ride type, its payment code and the pre-auth amount.
                        val payload = viewModel.bookingPayload.value
                        sixSeaterRestrictionAnalytics.trackRideBookedAfterSwitch(
                            outcome.data,
                            payload.rideTypeForTracking,
                            payload.paymentMode.code,
                            viewModel.determinePreAuthAmount()
                        )
                        // Clearing the flag means only the first successful booking after the
                        // restriction is tracked.
                        hasShownPOBRestrictionForSixSeater = false
                    }
                }
                is Outcome.Failure -> {
                    setLoading(false)
                    Timber.e(outcome.e)
                    // Checks run in this order, so the first matching type wins, and any other
                    // exception goes to the generic booking failure handler.
                    if (outcome.e is BlacklistException) {
                        with(PaymentErrorHandler) { fragment.showPaymentBlacklistErrorDialog(PaymentBlacklistAction(fragment)) }
                    }
                    else if (outcome.e is RetryException) {
                        showMaximumRetryError(MaximumRetryAction(fragment))
                    }
                    else if (outcome.e is PolicyException) {
                        handlePolicyError(outcome.e as PolicyException)
                    }
                    else {
                        handleBookingFailure(outcome.e)
                    }
                    // Runs after whichever handler ran, once for each failure.
                    viewModel.resetBookingPayloadOutcome()
                }
                is Outcome.Progress -> {
                    val loading = outcome.loading
                    setLoading(loading)
                }
            }
        }
    }
}
