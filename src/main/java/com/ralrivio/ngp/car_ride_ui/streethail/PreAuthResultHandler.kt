/*
 * Routes a pre-authorisation result: a failure reports the error through the failure callback and
 * resets scanning, a required trip reason opens the reason picker, and anything else is ignored.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import com.ralrivio.payment.domain.model.PreAuthResult

internal suspend fun StreetHailFragment.handlePreAuthResult(preAuthResult: PreAuthResult) {
    when (preAuthResult) {
        is PreAuthResult.Failed -> {
            onPreAuthPaymentFailure(preAuthResult.e, preAuthPaymentFailureCallback)
            resetScanning()
        }

        PreAuthResult.TripReasonRequired -> {
            showTripReasonSelectionBottomSheet()
        }

        else -> {}
    }
}
