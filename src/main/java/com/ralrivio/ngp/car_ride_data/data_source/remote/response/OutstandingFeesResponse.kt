/*
 * Moshi response model for outstanding fees; every field is nullable, so any of them may be
 * missing.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OutstandingFeesResponse(
    val data: List<AdditionalFeeResponse>?,
    val cashlessThresholdConfig: Double?,
    val responseCode: Int?,
    val message: String?,
)
