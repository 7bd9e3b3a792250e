/*
 * Models the start-booking-session reply: Meta under key Meta and a RefIdResponse under key
 * Response, each nullable.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.start

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartBookingSessionResponse(
    @Json(name = "Meta")
    val meta: Meta?,
    @Json(name = "Response")
    val response: RefIdResponse?
)
