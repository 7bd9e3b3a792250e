package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as gla

/**
 * Only url has a default, so it may be left out when constructing. imageUrl is the only nullable
 * field.
 */
data class Announcement(
    @field:gla("title")
    val title: String,

    @field:gla("subtitle")
    val subtitle: String,

    @field:gla("date")
    val date: String,

    @field:gla("announcementID")
    val announcementID: String,

    @field:gla("imageUrl")
    val imageUrl: String?,

    @field:gla("url")
    val url: String = ""
)
