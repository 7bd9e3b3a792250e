package com.ralrivio.airport_shuttle_data.model

import unnamed.Json
import unnamed.JsonClass

/**
 * An absent BusNumber becomes "", but a JSON null BusNumber still fails. Both time fields are
 * required.
 */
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
