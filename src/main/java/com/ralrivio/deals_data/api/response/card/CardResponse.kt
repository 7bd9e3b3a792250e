/*
 * Card details as two nullable strings, keyed cardSummary and paymentMethod.
 */
package com.ralrivio.deals_data.api.response.card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardResponse(
  @Json(name = "cardSummary") val cardSummary: String?,
  @Json(name = "paymentMethod") val paymentMethod: String?,
)
