package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonClass as bg5
import com.google.gson.annotations.SerializedName as gla

/**
 * The addresses key is held in list. responseCode and message are non-null.
 */
@bg5(generateAdapter = true)
data class AddressListResponse(
    @field:gla("responseCode")
    val responseCode: Int,
    @field:gla("message")
    val message: String,
    @field:gla("addresses")
    val list: List<SuggestedLocationResponse>
)
