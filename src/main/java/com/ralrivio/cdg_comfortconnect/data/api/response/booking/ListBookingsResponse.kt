/*
 * Holds a list response: an optional "Meta" block and an optional list of BookingWrapper entries
 * under "Response".
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListBookingsResponse(
    @Json(name = "Meta") val meta: Meta?,
    @Json(name = "Response") val response: List<BookingWrapper>?
)
