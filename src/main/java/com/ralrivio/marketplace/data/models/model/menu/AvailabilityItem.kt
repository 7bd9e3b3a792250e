package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every field defaults to an empty string when its key is absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class AvailabilityItem(
    @JsonName(name = "dayOfWeek")
    val dayOfWeek: String = "",
    @JsonName(name = "startTime")
    val startTime: String = "",
    @JsonName(name = "endTime")
    val endTime: String = ""
)
