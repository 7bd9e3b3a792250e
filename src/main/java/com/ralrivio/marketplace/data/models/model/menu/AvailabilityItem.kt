/*
 * Holds one availability window as day-of-week, start and end text; each field defaults to an
 * empty string when JSON omits it.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AvailabilityItem(
    @Json(name = "dayOfWeek")
    val dayOfWeek: String = "",
    @Json(name = "startTime")
    val startTime: String = "",
    @Json(name = "endTime")
    val endTime: String = ""
)
