/*
 * A deal category with nullable fields: a string id from _id, name and iconId, a pinned flag, an
 * integer weight and an icon object.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealCategoryResponse(
  @Json(name = "_id") val id: String?,
  @Json(name = "name") val name: String?,
  @Json(name = "iconId") val iconId: String?,
  @Json(name = "pinned") val pinned: Boolean?,
  @Json(name = "weight") val weight: Int?,
  @Json(name = "icon") val icon: DealIconResponse?,
)
