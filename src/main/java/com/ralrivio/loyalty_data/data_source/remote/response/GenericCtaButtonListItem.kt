package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

/**
 * The JSON key "__typename" is read into typename; the other keys match their property names, and
 * all default to null.
 */
@JsonModel(generateAdapter = true)
data class GenericCtaButtonListItem(
  @JsonName(name = "createdAt")
  val createdAt: String? = null,
  @JsonName(name = "__typename")
  val typename: String? = null,
  @JsonName(name = "id")
  val id: String? = null,
  @JsonName(name = "ctaLink")
  val ctaLink: String? = null,
  @JsonName(name = "ctaLabel")
  val ctaLabel: String? = null,
  @JsonName(name = "key")
  val key: String? = null,
  @JsonName(name = "updatedAt")
  val updatedAt: String? = null
)
