/*
 * Holds one media file entry's url, file name and content type, each nullable and null when absent
 * from JSON.
 */
package com.ralrivio.cms.configuration.domain.contentful.whatsnew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhatsNewMediaFile(
    @Json(name = "url") val url: String? = null,
    @Json(name = "fileName") val fileName: String? = null,
    @Json(name = "contentType") val contentType: String? = null,
)
