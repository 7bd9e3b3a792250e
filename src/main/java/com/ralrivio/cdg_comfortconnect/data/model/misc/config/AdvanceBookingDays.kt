/*
 * Holds one config entry as two strings, parsed from the JSON keys Unit and Value.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.config

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AdvanceBookingDays(
    @Json(name = "Unit")
    val unit: String,
    @Json(name = "Value")
    val value: String
)
