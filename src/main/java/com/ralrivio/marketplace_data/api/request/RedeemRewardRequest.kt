/*
 * Two optional strings, both defaulting to null, mapped to the JSON keys id and type.
 */
package com.ralrivio.marketplace_data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemRewardRequest(

  @Json(name = "id")
  val id: String? = null,

  @Json(name = "type")
  val type: String? = null
)
