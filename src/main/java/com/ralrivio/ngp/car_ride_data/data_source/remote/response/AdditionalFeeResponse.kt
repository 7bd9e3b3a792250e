/*
 * Moshi-decoded record of one additional fee on a job, with amounts, payment status and type,
 * dates as strings and waited minutes; every field is nullable.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionalFeeResponse(
    val feeId: String?,
    val feeType: String?,
    val jobNo: String?,
    val remarks: String?,
    val paymentStatus: String?,
    val amount: Double?,
    val orgChargeAmt: Double?,
    val createdDate: String?,
    val paidDate: String?,
    val waitedTimeMin: Int?,
    val paymentType: String?,
    val status: String?
)
