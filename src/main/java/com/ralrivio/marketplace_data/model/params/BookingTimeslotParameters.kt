/*
 * Carries a restaurant id and a Long date, serialized to JSON through Moshi.
 */
package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingTimeslotParameters(
    val restaurantId: String,
    val date: Long

)
