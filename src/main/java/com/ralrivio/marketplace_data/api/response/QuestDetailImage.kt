package com.ralrivio.marketplace_data.api.response

import unnamed.Json
import unnamed.JsonClass

/**
 * file stays null, not an empty list, when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class QuestDetailImage(
    @Json(name = "file") val file : List<FileImages>? = null
)
