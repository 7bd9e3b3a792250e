/*
 * Holds the nullable success flag read from the JSON "success" field.
 */
package com.ralrivio.deals_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DealsRecentSearchClear(
  @Json(name = "success")
  public val success: Boolean?,
)
