/*
 * Carries the single ReferenceId value from JSON, left null when the key is missing.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.start

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefIdResponse(
    @Json(name = "ReferenceId")
    val referenceId: String?
)
