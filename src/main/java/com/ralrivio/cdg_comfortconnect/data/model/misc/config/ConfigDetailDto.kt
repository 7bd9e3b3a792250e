/*
 * Groups two config entries, each read from its own nested JSON object under a capitalised key.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.config

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ConfigDetailDto(
    @Json(name = "AdvanceBookingDays")
    val advanceBookingDays: AdvanceBookingDays,
    @Json(name = "LastMinBookingTime")
    val lastMinBookingTime: LastMinBookingTime
)
