/*
 * A deal bucket with nullable fields: five strings, including an id taken from the JSON key _id,
 * and an image object.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealBucketResponse(
  @Json(name = "_id") val id: String?,
  @Json(name = "name") val name: String?,
  @Json(name = "title") val title: String?,
  @Json(name = "periodStart") val periodStart: String?,
  @Json(name = "periodEnd") val periodEnd: String?,
  @Json(name = "image") val image: DealImageResponse?,
)
