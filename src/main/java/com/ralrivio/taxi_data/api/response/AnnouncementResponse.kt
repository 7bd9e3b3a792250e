package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.Json as JsonName

/**
 * The JSON key "announcements" fills the property named list.
 */
data class AnnouncementResponse(
    @field:JsonName("responseCode")
    val responseCode: Int,
    @field:JsonName("message")
    val message: String,
    @field:JsonName("announcements")
    val list: List<Announcement>
)
