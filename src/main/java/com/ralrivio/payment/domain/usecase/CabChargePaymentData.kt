/*
 * Bundles a booking request with fare type, pre-auth amount and booking reference for
 * CabChargePaymentUseCase.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.taxi_data.api.request.BookingRequest

data class CabChargePaymentData(
    val bookingRequest: BookingRequest,
    val fareType: String,
    val preAuthAmount: String,
    val bookingRefID: String
)
