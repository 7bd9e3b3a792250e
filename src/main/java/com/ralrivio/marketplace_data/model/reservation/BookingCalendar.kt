/*
 * Holds a booking calendar: a timezone string, the restaurant config, and a map from string keys
 * to DateInfo, read through BookingCalendarJsonAdapter.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingCalendar(
    val timezone: String,
    @Json(name="restaurant_config") val restaurantConfig: RestaurantConfig,
    @Json(name="dates_list") val dates: Map<String, DateInfo>
)
