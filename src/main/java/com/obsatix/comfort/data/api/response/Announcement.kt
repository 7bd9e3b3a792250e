/*
 * One announcement as Gson parses it: title, subtitle, a date kept as plain text, an ID, an
 * optional image URL and a link URL.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class Announcement(
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("announcementID")
    val announcementID: String,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("url")
    val url: String = ""
)
