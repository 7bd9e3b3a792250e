package com.ralrivio.core.marketplace.data.model

import java.io.Serializable
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Both fields default to null. A missing key keeps the default rather than failing.
 */
@bg5(generateAdapter = true)
data class Metadata(
  @xf5(name="imageURL") val imageUrl: String? = null,
  @xf5(name="deeplinkURL") val deeplinkUrl: DeepLink? = null,
): Serializable
