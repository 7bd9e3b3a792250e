/*
 * Pairs a booking reference with its list of ShiftDetail entries, mapped from the JSON keys
 * BookingReference and ShiftDetails.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClusterAdShifts(
    @Json(name = "BookingReference")
    val bookingReference: Long,
    @Json(name = "ShiftDetails")
    val shiftDetails: List<ShiftDetail>,
) : CommonData()
