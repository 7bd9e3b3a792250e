/*
 * Holds the cancellation reason sent as the JSON field CancellationReason; never null.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.booking.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelBookingRequest(
    @Json(name = "CancellationReason")
    val reason: String,
)
