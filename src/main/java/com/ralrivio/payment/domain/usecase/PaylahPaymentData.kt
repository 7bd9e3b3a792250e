/*
 * Holds a booking request, pre-auth amount and unit id, all required.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.taxi_data.api.request.BookingRequest

data class PaylahPaymentData(
    val bookingRequest: BookingRequest,
    val preAuthAmount: String,
    val unitId: String
)
