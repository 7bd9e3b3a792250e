/*
 * Holds the fee-charge reply in nullable fields, so anything absent from the payload arrives as
 * null for the mapper to default.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

data class ChargeAdditionalFeeResponse(
    val responseCode: Int?,
    val message: String?,
    val paymentInfo: PaymentInfoResponse?,
    val additionalFees: List<OutstandingFeeItemResponse>?,
) {
    /**
     * The mapper turns a missing total into 0.0 and missing strings into empty ones.
     */
    data class PaymentInfoResponse(
        val totalAmount: Double?,
        val maskedCardNo: String?,
        val paymentMode: String?,
        val paidDate: String?,
        val bookingRef: String?,
    )

    data class AdditionalFeeResponse(
        val additionalFeeId: String?,
        val jobNo: String?,
        val chargeValue: Double?,
        val waivedValue: Double?,
        val type: String?,
        val remarks: String?,
        val createdDt: String?,
    )
}
