/*
 * Describes a booking request body whose properties map to snake_case JSON keys; Moshi generates
 * its adapter from these annotations.
 */
package com.ralrivio.marketplace_data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Properties given defaults here may be left out of the JSON, and then take the listed default.
 */
@JsonClass(generateAdapter = true)
data class CreateOrUpdateBooking(
    @Json(name = "restaurant_id") val restaurantId: String,
    @Json(name = "reservation_id") val reservationId: String? = null,
    @Json(name = "date_time") val dateTime: Long,
    val email: String,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    val notes: String? = null,
    @Json(name = "phone_cc") val phoneCountryCode: Int,
    val mobile: String?,
    val adults: Int,
    val children: Int?,
    val content: Map<String, String> = emptyMap()
)
