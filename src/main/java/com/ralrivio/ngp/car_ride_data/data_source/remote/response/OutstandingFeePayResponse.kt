/*
 * Models the remote reply to an outstanding-fee payment: status code and message, paid total, card
 * details and the individual fees.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

data class OutstandingFeePayResponse(
    val responseCode: Int?,
    val message: String?,
    val totalAmount: Double?,
    val maskedCardNo: String?,
    val paymentMode: String?,
    val paidDate: String?,
    val bookingRef: String?,
    val additionalFees: List<OutstandingFeeItemResponse>?
)
