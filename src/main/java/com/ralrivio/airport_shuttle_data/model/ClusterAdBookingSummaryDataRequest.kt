/*
 * Carries the booking reference, chosen shift, passenger count and baggage count, mapped by Moshi
 * to the server's PascalCase JSON keys.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClusterAdBookingSummaryDataRequest(
    @Json(name = "BookingReference")
    val bookingReference: String,
    @Json(name = "SelectedShiftId")
    val selectedShiftId: Int,
    @Json(name = "NoOfPax")
    val noOfPax: Int,
    @Json(name = "NumberOfBaggages")
    val numberOfBaggages: Int
): CommonData()
