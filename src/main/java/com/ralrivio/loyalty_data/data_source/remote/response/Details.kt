/*
 * Holds an optional Image and integer size, both null when absent from JSON.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Details(
  @Json(name = "image")
  val image: Image? = null,
  @Json(name = "size")
  val size: Int? = null
)
