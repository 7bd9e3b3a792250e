package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * busNumber may be omitted, but both estimated times must always be supplied.
 */
@bg5(generateAdapter = true)
data class BusDetailList(
    @xf5(name = "BusNumber")
    val busNumber:String="",

    @xf5(name= "EstimatedPickupTime")
    val estimatedPickupTime:String,

    @xf5(name= "EstimatedDropOffTime")
    val estimatedDropOffTime:String,
    ): CommonData()
