/*
 * Carries the outcome of charging additional fees: a nullable code, message and payment receipt,
 * plus a fee list that is never null.
 */
package com.ralrivio.ngp.car_ride_data.domain

data class ChargeAdditionalFeeResult(
    val responseCode: Int?,
    val message: String?,
    val paymentInfo: PaymentInfo?,
    val additionalFees: List<OutstandingFeeItem>
) {
    data class PaymentInfo(
        val totalAmount: Double,
        val maskedCardNo: String,
        val paymentMode: String,
        val paidDate: String,
        val bookingRef: String
    )
}
