/*
 * Wraps the session lookup reply: a Meta block from the common package and the booking session
 * itself, both nullable.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GetSessionResponse(
    @Json(name = "Meta")
    val meta: Meta?,
    @Json(name = "Response")
    val response: BookingSession?
)
