/*
 * Holds the inputs for a card-on-file payment; fareType and preAuthAmount may be null.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.taxi_data.api.request.BookingRequest

data class CreditCardPaymentData(
    val bookingRequest: BookingRequest,
    val bookingRefID: String,
    val fareType: String?,
    val preAuthAmount: String?
)
