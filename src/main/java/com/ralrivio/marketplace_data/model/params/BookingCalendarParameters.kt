/*
 * Carries a restaurant id and a start and end Long, serialized to JSON through Moshi.
 */
package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingCalendarParameters(
    val restaurantId: String,
    val startDate: Long,
    val endDate: Long
)
