/*
 * Pairs payment details with the fee items they cover; each field defaults to zero, empty text or
 * an empty list.
 */
package com.ralrivio.ngp.car_ride_data.domain

data class OutstandingFeePayment(
    val totalAmount: Double = 0.0,
    val maskedCardNo: String = "",
    val paymentMode: String = "",
    val paidDate: String = "",
    val bookingRef: String = "",
    val additionalFees: List<OutstandingFeeItem> = emptyList()
)
