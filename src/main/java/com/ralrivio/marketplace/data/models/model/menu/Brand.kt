/*
 * Holds one brand's settings as Moshi reads them from JSON, with nested banner and custom objects
 * parsed by their own types' adapters. Each property is nullable and defaults to null, except one,
 * so a response that leaves out any key still parses.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Brand(
    @Json(name = "countryFone") val countryFone: String? = null,
    @Json(name = "enableDelivery") val enableDelivery: Boolean? = null,
    @Json(name = "enableProductImages") val enableProductImages: Boolean? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "gstRegNumber") val gstRegNumber: String? = null,
    @Json(name = "bannerImage") val bannerImage: MenuBannerItem? = null,
    @Json(name = "enableReservation") val enableReservation: Boolean? = null,
    @Json(name = "countryCode") val countryCode: String? = null,
    @Json(name = "enableLoyalty") val enableLoyalty: Boolean? = null,
    @Json(name = "availabilityTimeIncrement") val availabilityTimeIncrement: Int? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "enableOnemap") val enableOnemap: Boolean? = null,
    @Json(name = "enableCredits") val enableCredits: Boolean? = null,
    @Json(name = "imageId") val imageId: String? = null,
    @Json(name = "favouritesImageId") val favouritesImageId: Boolean? = false,
    @Json(name = "apiCode") val apiCode: String? = null,
    @Json(name = "custom") val custom: Custom? = null,
    @Json(name = "facebookId") val facebookId: String? = null,
    @Json(name = "currencySymbol") val currencySymbol: String? = null,
    @Json(name = "minPhoneNumber") val minPhoneNumber: String? = null,
    @Json(name = "googleWebAppId") val googleWebAppId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "countryName") val countryName: String? = null,
    @Json(name = "maxPhoneNumber") val maxPhoneNumber: String? = null,
    @Json(name = "defaultImageId") val defaultImageId: String? = null,
)
