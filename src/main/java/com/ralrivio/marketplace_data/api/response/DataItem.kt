package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

/**
 * An omitted loyaltyTier becomes an empty list, so callers never see null.
 */
@JsonModel(generateAdapter = true)
data class DataItem(
  @JsonName(name ="name")
  val name: String? = null,
  @JsonName(name ="loyaltyTier")
  val loyaltyTier: List<LoyaltyTier> = emptyList()
)
