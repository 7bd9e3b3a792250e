package com.ralrivio.ngp.car_ride_data.data_source.remote.response

data class OutstandingFeeCheckoutResponse(
    val responseCode: Int?,
    val message: String?,
    val outstandingFees: List<OutstandingFeeItemResponse>?,
    val totalAmount: Double?,
    val paymentMode: String?,
    val paymentType: String?,
    val paidDate: String?,
    val bookingRef: String?,
    val maskedCardNo: String?,
    val paymentStatus: String?
)
