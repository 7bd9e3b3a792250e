/*
 * Passes a chosen payment result straight to the fragment's handleChoosePaymentResult.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.model.taxi.payment.PaymentDomain

fun BookingFragment.handleChosenPaymentDomain(result: PaymentDomain) {
    handleChoosePaymentResult(result)
}
