package com.ralrivio.airport_shuttle_data.api.request

import java.time.LocalDateTime
import java.time.ZoneId
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * RequestDateTime defaults to the time in Asia/Singapore (the default TimeZone) at construction, with no
 * zone offset.
 */
@JsonClass(generateAdapter = true)
data class MetaRequest(
    @Json(name = "RequestDateTime") val requestDateTime: String = LocalDateTime.now(ZoneId.of("Asia/Singapore")).toString(),
    @Json(name = "TimeZone") val timeZone: String = "Asia/Singapore",
    @Json(name = "Device") val device: String = "Android",
)
