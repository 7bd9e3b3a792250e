/*
 * Holds one menu banner as decoded by Moshi's generated adapter, with defaults filling absent
 * fields. It carries a name, optional image id, link and description, and start and end times as
 * Long values.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuBannerItem (
    @Json(name = "id") val id: String = "",
    @Json(name = "imageId") val imageId: String? = null,
    @Json(name = "startTime") val startTime: Long = 0,
    @Json(name = "endTime") val endTime: Long = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "link") val link: String? = null,
    @Json(name = "description") val description: String? = ""
)
