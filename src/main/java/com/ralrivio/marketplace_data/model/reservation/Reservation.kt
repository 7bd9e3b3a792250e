/*
 * Describes one reservation as read by a generated Moshi adapter, with the JSON key "_id" going
 * into id and detail and merchant left null when absent.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.ralrivio.core.marketplace.data.model.MerchantSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Reservation(
    @Json(name = "_id")
    val id: String,
    val upcoming: Boolean,
    val userId: String,
    val source: MerchantSource,
    val detail: ReservationDetails? = null,
    val merchant: ReservationMerchant? = null,
    val merchantId: String,
): Serializable
