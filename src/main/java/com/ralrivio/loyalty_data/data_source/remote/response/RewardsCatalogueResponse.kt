/*
 * Models one catalogue page: a reward list read from the JSON key "data", which may be null, plus
 * a required total.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardsCatalogueResponse(
  @Json(name = "data")
  val rewardList: List<RewardResponse>?,
  @Json(name = "total")
  val total: Int
)
