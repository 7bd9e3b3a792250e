/*
 * Booking outcome holding a numeric id and a confirmed flag, mapped to the BookingId and
 * IsConfirmed JSON keys.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtherDetails(
    @Json(name = "BookingId")
    val bookingId: Int,
    @Json(name = "IsConfirmed")
    val isConfirmed: Boolean
) : CommonData()
