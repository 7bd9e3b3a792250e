/*
 * Holds one cuisine category record whose fields map to JSON keys, with "_id" mapped to id and
 * "source" to sourceFavourite. Every field has a default, so an absent key falls back to it.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.core.marketplace.data.model.MerchantSource

import com.squareup.moshi.Json

data class CuisineCategoryItem(
  @Json(name ="_id")
  val id: String? = null,
  @Json(name ="category")
  val category: String? = null,
  @Json(name ="pref")
  val pref: Boolean? = null,
  @Json(name ="source")
  val sourceFavourite: MerchantSource = MerchantSource.Chope,
  @Json(name ="status")
  val status: Int? = 1,
  @Json(name ="count")
  val count: String? = ""
)
