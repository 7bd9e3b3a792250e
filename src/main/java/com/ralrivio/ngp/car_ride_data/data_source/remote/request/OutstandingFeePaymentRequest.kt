/*
 * Holds the fields for paying a booking's outstanding additional fees with a registered card;
 * amount defaults to 0.0.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

data class OutstandingFeePaymentRequest(
    val amount: Double = 0.0,
    val paymentMode: Int,
    val netsData: String? = null,
    val cardRegRef: String,
    val bookingRef: String,
    val additionalFeeIds: List<String>
)
