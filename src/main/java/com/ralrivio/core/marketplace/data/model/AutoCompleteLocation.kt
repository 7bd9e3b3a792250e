/*
 * Holds one place prediction; both fields are nullable and have defaults, so either key may be
 * absent.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoCompleteLocation(
    @Json(name = "place_id")
    val placeId: String? = "",
    @Json(name = "structured_formatting")
    val structuredFormatting: StructuredFormatting? = null,
)
