/*
 * Models a deal read from JSON with Moshi, with nested detail, location, coordinate and business
 * types, all java.io.Serializable. The computed members fill gaps from fallbacks: the id from two
 * nullable ids, and the image from the business logo nested in detail.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MerchantDeal(
  val _id:String?,
  val fallbackID:String?,
  val type: String,
  val name: String,
  val image: String? = null,
  val url: String? = null,
  val description: String? = null,
  val priceDiscount: String? = null,
  val priceOriginal: String? = null,
  val discount: Double? = null,
  val duration: String? = null,
  val distance: Double? = null,
  val distanceInKm: String? = null,
  val detail: DealDetail? = null
) : java.io.Serializable{
  /**
   * Prefers _id, then fallbackID, and yields "0" when both are null.
   */
  val id: String
    get() {return _id ?: fallbackID ?: "0" }
  val imageURL: String?
    get() {
      // Falls back to the business logo, and is null if image is null and any link in the detail
      // chain is missing.
      return image ?: detail?.where?.businessDetail?.logoImage
    }
  val title: String?
    get() {
      return detail?.title
    }
}

/**
 * Divides distance by 1000 and treats null as 0, so 2500.0 gives 2.5.
 */
val MerchantDeal.distanceInKm: Double
  get() = ((distance?.toDouble() ?: 0.0) / 1000.0)

/**
 * True only for a discount above zero; a null discount counts as 0, so it gives false.
 */
val MerchantDeal.hasDiscount: Boolean
  get() = (this.discount ?: 0.0) > 0

@JsonClass(generateAdapter = true)
data class DealDetail(
  val where: DealWhere?,
  val title: String,
  val details: String?
): java.io.Serializable

@JsonClass(generateAdapter = true)
data class DealWhere(
  val address: String?,
  val coordinates: DealLatLong?,
  val businessDetail: BusinessDetail?
): java.io.Serializable

@JsonClass(generateAdapter = true)
data class DealLatLong(
  val latitude: Double?,
  val longitude: Double?
) : java.io.Serializable

@JsonClass(generateAdapter = true)
data class BusinessDetail(
  val businessName: String?,
  val logoImage: String?
): java.io.Serializable
