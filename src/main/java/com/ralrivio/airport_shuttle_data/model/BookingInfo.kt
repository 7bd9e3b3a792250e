package com.ralrivio.airport_shuttle_data.model

import unnamed.Json
import unnamed.JsonClass

/**
 * None of the three properties has a default, so all three are required.
 */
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
