/*
 * Describes one favourite merchant as read from JSON; every property has a default, so an empty
 * object yields all nulls with the source set to MerchantSource.Chope. Several JSON keys differ
 * from the property names, such as merchantID for id and cuisine for categoryItem, and the
 * coordinates stay strings.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.core.marketplace.data.model.MerchantSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavouriteMerchantItem(
    @Json(name = "metadata")
    val metadata: MetadataItem? = null,
    @Json(name = "source")
    val sourceFavourite: MerchantSource = MerchantSource.Chope,
    @Json(name = "address")
    val address: String? = null,
    @Json(name = "distance")
    val distance: String? = null,
    @Json(name = "prepTime")
    val prepTime: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "icon")
    val icon: String? = null,
    @Json(name = "merchantID")
    val id: String? = null,
    @Json(name = "userID")
    val userID: String? = null,
    @Json(name = "long")
    val long: String? = null,
    @Json(name = "lat")
    val lat: String? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null,
    @Json(name = "cuisine")
    val categoryItem: List<CuisineCategoryItem>? = null,
)
