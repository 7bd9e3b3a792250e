/*
 * Wraps a message, a numeric response code and an optional Gson JsonObject payload.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.google.gson.JsonObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpCOFPaymentMethodsResponse(
  val message: String,
  val responseCode: Int,
  val data: JsonObject?
)
