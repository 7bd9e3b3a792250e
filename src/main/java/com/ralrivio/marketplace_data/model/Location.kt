/*
 * A position with required coordinates and optional heading and accuracy that default to null,
 * with a Moshi-generated adapter.
 */
package com.ralrivio.marketplace_data.model

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
  val latitude: Double,
  val longitude: Double,
  val heading: Double? = null,
  val accuracy: Double? = null
) : Serializable
