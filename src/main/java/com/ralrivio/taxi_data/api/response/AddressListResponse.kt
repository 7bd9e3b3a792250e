/*
 * Gson maps an address search reply: a numeric responseCode, a message, and the addresses array
 * into list.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class AddressListResponse(
    @field:SerializedName("responseCode")
    val responseCode: Int,
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("addresses")
    val list: List<SuggestedLocationResponse>
)
