/*
 * Holds a booking reference, pickup and drop-off location ids and a journey date as a CommonData
 * body, with @Json setting the capitalised keys that ShiftsDataRequestJsonAdapter uses.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.ralrivio.zig_around_data.model.CommonData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShiftsDataRequest(
    @Json(name = "BookingReference")
    val bookingReference: String,
    @Json(name = "PickupLocationId")
    val pickupLocationId: Int,
    @Json(name = "DropOffLocationId")
    val dropOffLocationId: Int,
    @Json(name = "DateOfJourney")
    val dateOfJourney: String
) : CommonData()
