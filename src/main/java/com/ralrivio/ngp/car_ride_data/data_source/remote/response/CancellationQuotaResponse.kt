/*
 * Holds quota counts read from JSON, each of which may be absent.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancellationQuotaResponse(
    val global: Int?,
    val total: Int?,
    val left: Int?,
)
