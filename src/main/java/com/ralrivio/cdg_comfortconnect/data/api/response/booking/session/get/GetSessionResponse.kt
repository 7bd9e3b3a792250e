package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Meta and Response may both be null, so callers check response before reading the session.
 */
@bg5(generateAdapter = true)
data class GetSessionResponse(
    @xf5(name = "Meta")
    val meta: Meta?,
    @xf5(name = "Response")
    val response: BookingSession?
)
