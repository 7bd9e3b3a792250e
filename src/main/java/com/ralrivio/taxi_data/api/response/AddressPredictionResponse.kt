/*
 * Holds a response code, message and pickup LocationResponse, bound by Gson to same-named JSON
 * keys.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class AddressPredictionResponse(
    @field:SerializedName("responseCode")
    val responseCode: Int,

    @field:SerializedName("message")
    val message: String,

    @field:SerializedName("pickup")
    val pickup: LocationResponse,
)
