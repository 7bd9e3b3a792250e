/*
 * Holds a parsed cancellation result, with a list of additional fees and a separate cancellation
 * fee; any field may be null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelBookingResponse(
    val responseCode: Int?,
    val header: String?,
    val content: String?,
    val additionalFees: List<AdditionalFeeResponse>?,
    val cancellationFee: AdditionalFeeResponse?,
    val cancelDue: Boolean?,
    val message: String?
)
