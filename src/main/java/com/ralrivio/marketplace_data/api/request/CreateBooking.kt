/*
 * Booking request body. Restaurant id, date_time as a Long, email, last name, phone country code,
 * mobile and adults are required; reservation id, first name, notes and content have defaults;
 * children is nullable without default.
 */
package com.ralrivio.marketplace_data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateBooking(
  @Json(name = "restaurant_id") val restaurantId: String,
  @Json(name = "reservation_id") val reservationId: Int? = null,
  @Json(name = "date_time") val dateTime: Long,
  val email: String,
  @Json(name = "last_name") val lastName: String,
  @Json(name = "first_name") val firstName: String? = null,
  val notes: String? = null,
  @Json(name = "phone_cc") val phoneCountryCode: String,
  val mobile: String,
  val adults: Int,
  val children: Int?,
  val content: Map<String, String> = emptyMap()
)
