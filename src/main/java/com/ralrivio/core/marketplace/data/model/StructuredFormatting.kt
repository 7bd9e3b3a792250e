/*
 * Pair of display texts mapped from main_text and secondary_text; each defaults to an empty string
 * when its key is absent from the JSON.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StructuredFormatting(
    @Json(name = "main_text")
    val mainText: String? = "",
    @Json(name = "secondary_text")
    val secondaryText: String? = ""
)
