/*
 * Moshi-decoded label and value pair, where either field may be null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionalChargeResponse(
    val label: String? = null,
    val value: Float? = null // number | null
)
