/*
 * Describes a trip add-on by its numeric id, type, display name and image URL, all optional and
 * read from capitalised keys.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.addon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripAddon(
  @Json(name = "AddonId")
  val addonId: Int?,
  @Json(name = "AddonType")
  val addonType: String?,
  @Json(name = "Name")
  val name: String?,
  @Json(name = "ImageURL")
  val imageURL: String?
)
