package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel
import java.io.Serializable

/**
 * type and name are non-null with no default, so every deal must supply both; _id and fallbackID
 * are also required but may be null.
 */
@JsonModel(generateAdapter = true)
data class MerchantDeal(
    @JsonField(name = "_id")
    val _id: String?,
    @JsonField(name = "id")
    val fallbackID: String?,
    val type: String,
    val name: String,
    @JsonField(name = "img")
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
