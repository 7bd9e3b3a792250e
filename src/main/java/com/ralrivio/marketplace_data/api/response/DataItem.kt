/*
 * Pairs a nullable name with a list of loyalty tiers that is empty when absent.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DataItem(
  @Json(name ="name")
  val name: String? = null,
  @Json(name ="loyaltyTier")
  val loyaltyTier: List<LoyaltyTier> = emptyList()
)
