/*
 * Models a response of a total count, a list of possibly null DataItem entries, and limit and skip
 * integers, all defaulting to null.
 */
package com.ralrivio.loyalty_data.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyTierContainerResponse(
	@Json(name="total") val total : Int? = null,
	@Json(name="data") val data : List<DataItem?>? = null,
	@Json(name="limit") val limit : Int? = null,
	@Json(name="skip") val skip : Int? = null
)
