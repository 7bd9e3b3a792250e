/*
 * Three required request fields, serialized to JSON through PayWithCardRequestJsonAdapter.
 */
package com.ralrivio.marketplace_data.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayWithCardRequest(

  val amountToPay: Double,

  val cartId: String,

  val cardRegRef: String
)
