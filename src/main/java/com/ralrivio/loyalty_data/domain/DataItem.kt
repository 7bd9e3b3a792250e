/*
 * Holds one named entry with its loyalty tiers, read and written as JSON by Moshi.
 */
package com.ralrivio.loyalty_data.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataItem(

	@Json(name="name")
	val name: String? = null,

	@Json(name="loyaltyTier")
	val loyaltyTier: List<LoyaltyTier> = emptyList()
)
