/*
 * Holds one merchant recommendation as read from JSON, where every field is optional, and maps it
 * onto the app's MarketplaceMerchant model. The JSON key "cuisine" feeds categories, and "lat" and
 * "long" feed the coordinates.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchantDetail
import com.ralrivio.core.marketplace.data.model.MerchantSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
data class RecommendationsSnapShot(
  @Json(name = "imageURL")
  val imageURL: String? = null,
  @Json(name = "deals")
  val deals: List<DealsItem?>? = null,
  @Json(name = "name")
  val name: String? = null,
  @Json(name = "cuisine")
  val categories: List<MarketplaceCategory>? = null,
  @Json(name = "_id")
  val id: String? = null,
  @Json(name = "detail")
  val detail: Detail? = null,
  @Json(name = "source")
  val source: MerchantSource? = null,
  @Json(name = "lat")
  val latitude: Double? = null,
  @Json(name = "long")
  val longitude: Double? = null
) {
  /**
   * Fills gaps with fixed values: a missing id or name becomes an empty string, and a missing
   * source becomes MerchantSource.Eunoia. Null deal entries are dropped before mapping, and
   * imageURL is reused as the logo. detail is always built, even when both of its times are null.
   */
  fun mapToMarketPlaceMerchant() = MarketplaceMerchant(
    id = id ?: "",
    name = name ?: "",
    description = "",
    categories = categories ?: arrayListOf(),
    source = source ?: MerchantSource.Eunoia,
    offers = deals?.filterNotNull()?.map { it.mapToMerchantDeal() } ?: arrayListOf(),
    latitude = latitude,
    longitude = longitude,
    address = "",
    imageURL = imageURL,
    bannerURL = "",
    logoURL = imageURL,
    distance = 0.0,
    isFavourite = false,
    phone = "",
    website = "",
    detail = MarketplaceMerchantDetail(
      bufferTime = detail?.bufferTime,
      kitchenPrepTime = detail?.kitchenPrepTime
    ),
  )
}
