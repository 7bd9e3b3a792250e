/*
 * Holds a booking id and a trip status string as a CommonData body, serialised under the keys
 * "BookingId" and "Status".
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.ralrivio.zig_around_data.model.CommonData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTripStatusDataRequest(
    @Json(name = "BookingId")
    val bookingId: String,
    @Json(name = "Status")
    val tripStatus: String
) : CommonData()
