package com.ralrivio.marketplace_data.api.response

import com.ralrivio.core.marketplace.data.model.MerchantSource

import com.squareup.moshi.Json as JsonName

/**
 * Absent fields fall back to these defaults: source becomes Chope, status 1 and count an empty
 * string.
 */
data class CuisineCategoryItem(
  @JsonName(name ="_id")
  val id: String? = null,
  @JsonName(name ="category")
  val category: String? = null,
  @JsonName(name ="pref")
  val pref: Boolean? = null,
  @JsonName(name ="source")
  val sourceFavourite: MerchantSource = MerchantSource.Chope,
  @JsonName(name ="status")
  val status: Int? = 1,
  @JsonName(name ="count")
  val count: String? = ""
)
