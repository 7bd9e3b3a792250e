/*
 * Gson-parsed reply with a status code, a message and the announcements read from the JSON key
 * "announcements".
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class AnnouncementResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("announcements")
    val list: List<Announcement>
)
