/*
 * Wraps a list of address results, which stays null when "results" is absent.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentAddressResponse(
  val results: List<AddressResult>? = null
)
