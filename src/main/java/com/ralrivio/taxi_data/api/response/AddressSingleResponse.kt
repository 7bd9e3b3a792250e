/*
 * Reply with a response code, a message and a single non-null address given as LocationResponse.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class AddressSingleResponse(
    @field:SerializedName("responseCode")
    val responseCode: Int,

    @field:SerializedName("message")
    val message: String,

    @field:SerializedName("address")
    val address: LocationResponse,
)
