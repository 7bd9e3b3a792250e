/*
 * Holds a thumbnail image's alt text and URL, each null when missing from the JSON.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealThumbnailResponse(
    @param:Json(name = "alt")
    val alt: String?,
    @param:Json(name = "url")
    val url: String?,
)
