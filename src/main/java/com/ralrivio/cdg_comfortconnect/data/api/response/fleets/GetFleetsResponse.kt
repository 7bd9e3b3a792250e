/*
 * Models the full fleets reply, with a Meta block and a FleetsResponse body that may each be
 * absent or null.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.fleets

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFleetsResponse(
    @Json(name = "Meta")
    val meta: Meta?,
    @Json(name = "Response")
    val response: FleetsResponse?
)
