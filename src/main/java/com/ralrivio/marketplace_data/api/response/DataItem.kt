package com.ralrivio.marketplace_data.api.response

import unnamed.JsonModel
import unnamed.JsonName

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
