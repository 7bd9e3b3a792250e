/*
 * Holds three non-null display strings; each defaults to empty, and JSON key "buttonTitle" fills
 * property buttonLabel.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VIPNTAConfig(
  @Json(name = "title")
  public val title: String = "",
  @Json(name = "dialog")
  public val dialog: String = "",
  @Json(name = "buttonTitle")
  public val buttonLabel: String = "",
)
