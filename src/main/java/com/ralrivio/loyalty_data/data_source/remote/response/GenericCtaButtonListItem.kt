/*
 * Holds seven optional String properties, each defaulting to null. Each maps from the JSON key of
 * the same name, except typename, which comes from __typename.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericCtaButtonListItem(
  @Json(name = "createdAt")
  val createdAt: String? = null,
  @Json(name = "__typename")
  val typename: String? = null,
  @Json(name = "id")
  val id: String? = null,
  @Json(name = "ctaLink")
  val ctaLink: String? = null,
  @Json(name = "ctaLabel")
  val ctaLabel: String? = null,
  @Json(name = "key")
  val key: String? = null,
  @Json(name = "updatedAt")
  val updatedAt: String? = null
)
