/*
 * Logs the preauthorization amount, then passes the token and amount to the model to pre-authorize
 * and submit the booking.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import timber.log.Timber

internal suspend fun startBookingWithGooglePayAfterAuth(
    model: BaseBookingViewModel<*>,
    calculatedPreauthAmt: Double?,
    token: String?,
) {
    Timber.tag("GooglePayTag").i("Continuing booking after GooglePay authorization $calculatedPreauthAmt")
    model.preAuthAndSubmitBooking(token, calculatedPreauthAmt)
}
