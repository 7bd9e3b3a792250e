/*
 * Holds a bus number with its estimated pickup and drop-off times, mapped from capitalised JSON
 * keys; only BusNumber has a default.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusDetailList(
    @Json(name = "BusNumber")
    val busNumber:String="",

    @Json(name= "EstimatedPickupTime")
    val estimatedPickupTime:String,

    @Json(name= "EstimatedDropOffTime")
    val estimatedDropOffTime:String,
    ): CommonData()
