package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as gla

/**
 * Every field is non-null, including pickup.
 */
data class AddressPredictionResponse(
    @field:gla("responseCode")
    val responseCode: Int,

    @field:gla("message")
    val message: String,

    @field:gla("pickup")
    val pickup: LocationResponse,
)
