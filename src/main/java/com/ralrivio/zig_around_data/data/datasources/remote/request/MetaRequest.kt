package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.ralrivio.zig_around_data.model.CommonData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Defaults are evaluated per instance, so requestDateTime is the ISO-8601 wall-clock time in
 * Asia/Singapore (the default TimeZone) at construction, with no zone offset.
 */
@JsonClass(generateAdapter = true)
data class MetaRequest(
    @Json(name = "RequestDateTime")
    val requestDateTime: String = LocalDateTime.now(ZoneId.of("Asia/Singapore")).toString(),
    @Json(name = "TimeZone")
    val timeZone: String = "Asia/Singapore",
    @Json(name = "Device")
    val device: String = "Android"
) : CommonData()
