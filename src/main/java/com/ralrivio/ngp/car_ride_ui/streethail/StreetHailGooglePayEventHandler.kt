/*
 * Turns each Google Pay result into the matching view model call. A finished payment passes on its
 * token and charge amount, a cancellation is logged and reported, and an error passes on its
 * throwable; any other event type is ignored.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import com.ralrivio.ngp.car_ride_ui.coordinate.GooglePayEvent
import timber.log.Timber

internal class StreetHailGooglePayEventHandler(
    private val fragment: StreetHailFragment
) {
    fun handle(event: GooglePayEvent) {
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
                // A cancellation also restarts the fragment's scanning after the view model has
                // been told.
                fragment.resetScanning()
            }
            is GooglePayEvent.Error -> {
                fragment.viewModel.onGooglePayError(event.throwable)
            }

            else -> {}
        }
    }
}
