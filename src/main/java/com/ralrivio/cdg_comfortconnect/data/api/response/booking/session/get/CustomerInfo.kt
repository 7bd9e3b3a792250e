package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * A missing UserId and an explicit null both read as null.
 */
@bg5(generateAdapter = true)
data class CustomerInfo(
    @xf5(name = "UserId")
    val userId: Int?
)
