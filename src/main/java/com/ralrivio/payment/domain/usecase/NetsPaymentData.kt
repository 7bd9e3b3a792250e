/*
 * Holds the inputs for this payment path, including a mobile number; every field is non-null.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.taxi_data.api.request.BookingRequest

data class NetsPaymentData(
    val bookingRequest: BookingRequest,
    val bookingRefID: String,
    val fareType: String,
    val preAuthAmount: String,
    val mobileNumber: String
)
