/*
 * Request body carrying the pickup and drop-off location IDs and the journey date as a plain
 * string, under PascalCase JSON keys.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClusterAdShiftsDataRequest(
    @Json(name = "PickupLocationId")
    val pickupLocationId: Int,
    @Json(name = "DropOffLocationId")
    val dropOffLocationId: Int,
    @Json(name = "DateOfJourney")
    val dateOfJourney: String,
) : CommonData()
