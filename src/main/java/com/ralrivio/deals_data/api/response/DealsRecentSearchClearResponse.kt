/*
 * Holds one nullable flag read from the JSON key "success".
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealsRecentSearchClearResponse(
  @Json(name = "success") val success: Boolean?
)
