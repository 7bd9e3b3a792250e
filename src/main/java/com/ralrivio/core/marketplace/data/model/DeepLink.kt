/*
 * Holds one required string named android, readable by Moshi.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DeepLink(
  val android: String
) : Serializable
