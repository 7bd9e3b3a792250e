/*
 * Wraps an optional list of image files read from JSON key "file".
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestDetailImage(
    @Json(name = "file") val file : List<FileImages>? = null
)
