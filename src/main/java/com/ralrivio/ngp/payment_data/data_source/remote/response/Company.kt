/*
 * Holds a company's required id and name, mapped from the JSON keys "_id" and "name".
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Company(
  @Json(name = "_id") val _id: String,
  @Json(name = "name") val name: String
)
