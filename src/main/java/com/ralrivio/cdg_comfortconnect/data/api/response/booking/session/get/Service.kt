/*
 * Holds one nullable string that Moshi maps to the JSON key Type.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Service(
    @Json(name = "Type")
    val type: String?
)
