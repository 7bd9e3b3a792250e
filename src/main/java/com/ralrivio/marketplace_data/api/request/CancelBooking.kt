/*
 * Carries a restaurant id and a reservation id, both required, serialized under snake_case JSON
 * keys.
 */
package com.ralrivio.marketplace_data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelBooking(
  @Json(name = "restaurant_id") val restaurantId: String,
  @Json(name = "reservation_id") val reservationId: String
)
