/*
 * Holds one marketplace merchant's details as Moshi parses them from JSON, including prep and
 * buffer times, opening and take-away hours and advance-day limits. It is Serializable, so
 * instances can go through Java serialization.
 */
package com.ralrivio.core.marketplace.data.model

import com.ralrivio.core.marketplace.data.model.eunoia.EunoiaHour
import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills absent keys with the defaults below, so the hour lists are never
 * null. Address, latitude and longitude stay Any? and take whatever JSON type arrives, with
 * numbers read as Double.
 */
@JsonClass(generateAdapter = true)
data class MarketplaceMerchantDetail(
    val id: String? = null,
    val email: String? = null,
    val name: String? = "",
    val kitchenPrepTime: Int? = 0,
    val bufferTime: Int? = 0,
    val phone: String? = null,
    val brandCode: String? = null,
    val apiCode: String? = null,
    val openingHours: List<EunoiaHour> = listOf(),
    val takeAwayHours: List<EunoiaHour> = listOf(),
    val openingHoursString: String? = null,
    val takeAwayHoursString: String? = null,
    @Json(name = "restaurant_id") val restaurantId: String? = null,
    @Json(name = "restaurant_name") val restaurantName: String? = null,
    @Json(name = "transitTime") val transitTime: Int? = 0,
    val address: Any? = null,
    val latitude: Any? = null,
    val longitude: Any? = null,
    val minAdvancedDays: Int? = 0,
    val maxAdvancedDays: Int? = 0,
) : Serializable {
    // Kitchen preparation time plus buffer time, with missing values counted as zero.
    val prepTime get() = (kitchenPrepTime ?: 0) + (bufferTime ?: 0)
}
