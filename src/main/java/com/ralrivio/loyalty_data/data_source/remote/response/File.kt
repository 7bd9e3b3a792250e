/*
 * Holds one file entry from a response; every JSON property is optional and is null when absent.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class File(
  @Json(name = "fileName")
  val fileName: String? = null,
  @Json(name = "details")
  val details: Details? = null,
  @Json(name = "contentType")
  val contentType: String? = null,
  @Json(name = "url")
  val url: String? = null
)
