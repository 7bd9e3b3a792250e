package com.ralrivio.loyalty_data.domain

import unnamed.Json
import unnamed.JsonClass

/**
 * Absent keys leave name null and loyaltyTier an empty list.
 */
@JsonClass(generateAdapter = true)
data class DataItem(

	@Json(name="name")
	val name: String? = null,

	@Json(name="loyaltyTier")
	val loyaltyTier: List<LoyaltyTier> = emptyList()
)
