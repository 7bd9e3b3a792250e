/*
 * Holds one announcement parsed by Gson; only imageUrl may be null, and url falls back to an empty
 * string when constructed in Kotlin without one.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class Announcement(
    @field:SerializedName("title")
    val title: String,

    @field:SerializedName("subtitle")
    val subtitle: String,

    @field:SerializedName("date")
    val date: String,

    @field:SerializedName("announcementID")
    val announcementID: String,

    @field:SerializedName("imageUrl")
    val imageUrl: String?,

    @field:SerializedName("url")
    val url: String = ""
)
