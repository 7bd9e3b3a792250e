/*
 * Pairs a numeric code with a message; the message travels under the JSON key msg.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingStatus(
    val code: Int,
    @Json(name = "msg")
    val message: String
) {
}
