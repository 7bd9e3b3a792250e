/*
 * Models one merchant deal for Moshi's generated adapter, mapping the JSON keys "_id", "id" and
 * "img" onto differently named properties and deriving a single id from the first two. The
 * distance helper divides by 1000, so a distance of 2500.0 gives 2.5.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * type and name are non-null and have no default, so the generated adapter throws when either key
 * is missing or null.
 */
@JsonClass(generateAdapter = true)
data class MerchantDeal(
    @Json(name = "_id")
    val _id: String?,
    @Json(name = "id")
    val fallbackID: String?,
    val type: String,
    val name: String,
    @Json(name = "img")
    val image: String? = null,
    val url: String? = null,
    val description: String? = null,
    val priceDiscount: String? = null,
    val priceOriginal: String? = null,
    val discount: Double? = null,
    val duration: String? = null,
    val distance: Double? = null,
    /**
     * Uniform identifier: [_id], else [fallbackID], else empty.
     * Not serialized.
     */
    @Transient
    val id: String = _id ?: fallbackID ?: "",
    val detail: DealDetail? = null
) : Serializable

/**
 * Distance in kilometres; a missing distance counts as 0.
 */
fun MerchantDeal.getDistanceInKm(): Double = (distance ?: 0.0) / 1000.0
