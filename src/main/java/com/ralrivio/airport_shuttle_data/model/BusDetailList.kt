/*
 * Holds a bus's number and estimated pickup and drop-off times; only BusNumber may be absent,
 * giving an empty string.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BusDetailList(
    @Json(name = "BusNumber")
    val busNumber: String = "",
    @Json(name = "EstimatedPickupTime")
    val estimatedPickupTime: String,
    @Json(name = "EstimatedDropOffTime")
    val estimatedDropOffTime: String
): CommonData(){
}
