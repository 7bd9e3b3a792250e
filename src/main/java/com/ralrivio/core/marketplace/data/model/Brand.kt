/*
 * Describes a brand by id and name, with two optional image ids defaulting to null and five
 * Boolean feature flags that have no defaults.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Brand(
    val brandId: String,
    val imageId: String? = null,
    val defaultImageId: String? = null,
    val name: String,
    val enableCredits: Boolean,
    val enableDelivery: Boolean,
    val enableLoyalty: Boolean,
    val enableReservation: Boolean,
    val enableOnMap: Boolean,
)
