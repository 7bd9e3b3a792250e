/*
 * Request body carrying a brand code and an order number, both required strings.
 */
package com.ralrivio.marketplace_data.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManualCompleteOrderRequest(
  val brandCode: String,
  val orderNumber: String
)
