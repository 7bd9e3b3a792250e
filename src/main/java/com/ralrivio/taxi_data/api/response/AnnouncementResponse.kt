/*
 * Moshi model for a reply with a status code, a message and the JSON "announcements" array,
 * exposed as list.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.Json

data class AnnouncementResponse(
    @field:Json("responseCode")
    val responseCode: Int,
    @field:Json("message")
    val message: String,
    @field:Json("announcements")
    val list: List<Announcement>
)
