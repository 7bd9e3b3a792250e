/*
 * Holds one bus's number, estimated pickup and drop-off times, and status as required non-null
 * strings read from PascalCase JSON keys.
 */
package com.ralrivio.on_demand_data.model

import com.squareup.moshi.Json

data class BusDetailList (
    @Json(name = "BusNumber"              ) val busNumber              : String,
    @Json(name = "EstimatedPickupTime"    ) val estimatedPickupTime    : String,
    @Json(name = "EstimatedDropOffTime"   ) val estimatedDropOffTime   : String,
    @Json(name = "Status"                 ) val status                 : String
)
