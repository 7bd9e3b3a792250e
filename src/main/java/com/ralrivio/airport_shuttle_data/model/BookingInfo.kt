/*
 * Holds a booking's reference, remark and status, each a required string read from a capitalised
 * JSON key.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingInfo(
    @Json(name = "Reference")
    val reference: String,
    @Json(name = "Remark")
    val remark: String,
    @Json(name = "Status")
    val status: String,
): CommonData() {
}
