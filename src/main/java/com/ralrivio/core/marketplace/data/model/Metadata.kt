/*
 * Serializable holder for an optional image URL and deep link, read from the JSON keys imageURL
 * and deeplinkURL.
 */
package com.ralrivio.core.marketplace.data.model

import java.io.Serializable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Metadata(
  @Json(name="imageURL") val imageUrl: String? = null,
  @Json(name="deeplinkURL") val deeplinkUrl: DeepLink? = null,
): Serializable
