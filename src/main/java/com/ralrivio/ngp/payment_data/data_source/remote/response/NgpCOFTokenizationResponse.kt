/*
 * Holds a tokenization reply in which every property is nullable, so a missing or null key does
 * not fail parsing.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.google.gson.JsonObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpCOFTokenizationResponse(
  val message: String?,
  val responseCode: Int?,
  val expMonth: String?,
  val expYear: String?,
  val cardHolderName: String?,
  val cardType: String?,
  val cardRegRef: String?,
  val maskCardNo: String?,
  val action: JsonObject?
)
