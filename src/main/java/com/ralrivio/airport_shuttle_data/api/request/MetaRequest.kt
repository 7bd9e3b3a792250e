package com.ralrivio.airport_shuttle_data.api.request

import java.time.LocalDateTime
import java.time.ZoneId
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * RequestDateTime defaults to the time in Asia/Singapore (the default TimeZone) at construction, with no
 * zone offset.
 */
@bg5(generateAdapter = true)
data class MetaRequest(
    @xf5(name = "RequestDateTime") val requestDateTime: String = LocalDateTime.now(ZoneId.of("Asia/Singapore")).toString(),
    @xf5(name = "TimeZone") val timeZone: String = "Asia/Singapore",
    @xf5(name = "Device") val device: String = "Android",
)
