/*
 * Holds one announcement that Gson maps from JSON keys matching each field; only imageUrl is
 * declared nullable, and constructor calls may omit url.
 */
package com.ralrivio.taxi_data.model.domain

import com.google.gson.annotations.SerializedName

data class Announcement (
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
