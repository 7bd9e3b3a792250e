/*
 * Blacklist-dialog callback that opens payment management with the trip's business flag, the
 * current payment domain and the source screen name.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip

internal class PaymentBlacklistAction(private val fragment: BookingFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            navigator.openManagePayment(viewModel.bookingPayload.value.tripType.isBusinessTrip(), viewModel.paymentDomain.value, buildBookingSourceScreenName())
        }
    }
}
