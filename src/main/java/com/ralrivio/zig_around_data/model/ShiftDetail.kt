/*
 * Describes one shift: its id, times kept as strings, seat counts and WaitTimePax, where only
 * ConfiguredSeatingCapacity may be absent or null in JSON.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShiftDetail(
    @Json(name = "ShiftId")
    val shiftId: Int,
    @Json(name = "ShiftTime")
    val shiftTime: String,
    @Json(name = "EstimatedDropOffTime")
    val estimatedDropOffTime: String,
    @Json(name = "AvailableSeatingCapacity")
    val availableSeatingCapacity: Int,
    @Json(name = "ConfiguredSeatingCapacity")
    val configuredSeatingCapacity: Int?,
    @Json(name = "WaitTimePax")
    val waitTimePax: Int,
) : CommonData()
