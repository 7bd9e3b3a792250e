/*
 * Moshi-decoded loyalty tier: name, content and card images, defaulting to null, null and an empty
 * list.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyTier(
    @Json(name = "name") val name: String? = null,
    @Json(name = "cardImage") val cardImage: List<CardImage> = emptyList(),
    @Json(name = "content") val content: String? = null,
)
