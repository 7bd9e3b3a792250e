/*
 * Describes one tier by optional name and content strings and a list of card images, empty by
 * default.
 */
package com.ralrivio.loyalty_data.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyTier (
	@Json(name="name") val name : String? = null,
	@Json(name="cardImage") val cardImage : List<CardImage> = emptyList(),
	@Json(name="content") val content : String? = null
)
