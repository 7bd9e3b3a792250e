/*
 * Holds an optional surcharge amount and description, both defaulting to null when omitted.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurchargeResponse(
    val amount: Float? = null,
    val description: String? = null,
)
