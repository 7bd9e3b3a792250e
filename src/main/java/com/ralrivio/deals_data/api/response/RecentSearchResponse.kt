/*
 * Holds a nullable list of strings taken from the JSON key data.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentSearchResponse(@Json(name = "data") val data: List<String>?)
