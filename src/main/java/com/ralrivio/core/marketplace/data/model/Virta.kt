/*
 * Holds the Virta tokens, customer id and email; an absent email defaults to an empty string.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Virta(
  val accessToken: String? = null,
  val refreshToken: String? = null,
  val customerId: String? = null,
  val email: String? = "",
)
