/*
 * Holds one unsupported-browser entry; each field is nullable and defaults to null, so missing
 * keys leave it null.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UnsupportedBrowserItem(
  @Json(name = "name")
  public val name: String? = null,
  @Json(name = "packageList")
  public val packageList: List<String>? = null,
  @Json(name = "minVersion")
  public val minVersion: Long? = null,
)
