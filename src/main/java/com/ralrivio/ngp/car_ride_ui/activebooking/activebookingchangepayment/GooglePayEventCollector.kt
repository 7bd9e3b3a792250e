/*
 * Routes each Google Pay result to the fragment's view model. A finished payment continues with
 * its token and charge amount. A cancellation is logged with its status code and reported as
 * dismissed. An error passes its throwable on.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import com.ralrivio.ngp.car_ride_ui.coordinate.GooglePayEvent

import timber.log.Timber

internal class GooglePayEventCollector(
    private val fragment: ActiveBookingChangePaymentFragment
) {
    suspend operator fun invoke(event: GooglePayEvent) {
        // Any other event type falls through to the empty branch and is ignored.
        when (event) {
            is GooglePayEvent.Finish -> {
                fragment.viewModel.continueWithGooglePayToken(
                    event.paymentToken,
                    event.chargeAmount
                )
            }

            is GooglePayEvent.Cancelled -> {
                Timber.tag("GooglePayTag")
                    .d("Google Pay payment dismissed with status code: ${event.statusCode}")
                fragment.viewModel.onGooglePayDismissed()
            }

            is GooglePayEvent.Error -> {
                fragment.viewModel.onGooglePayError(event.throwable)
            }

            else -> {}
        }
    }
}
