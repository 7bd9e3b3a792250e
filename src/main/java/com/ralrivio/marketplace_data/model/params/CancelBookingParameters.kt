/*
 * Carries the restaurant and reservation ids, serialized to JSON through Moshi.
 */
package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelBookingParameters(
    val restaurantId: String,
    val reservationId: String
)
