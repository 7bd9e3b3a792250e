package com.ralrivio.taxi_data.api.response

import unnamed.bg5
import unnamed.gla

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
