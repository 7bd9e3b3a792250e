/*
 * Holds one shift's id, its shift time and estimated drop-off time as unparsed strings, its
 * configured and available seating and baggage capacities, and the integer WaitTimePax. All fields
 * are required and bound to capitalized JSON keys.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShiftDetail(
    @Json(name = "ShiftId") val shiftId: Int,
    @Json(name = "ShiftTime") val shiftTime: String,
    @Json(name = "EstimatedDropOffTime") val estimatedDropOffTime: String,
    @Json(name = "ConfiguredSeatingCapacity") val configuredSeatingCapacity: Int,
    @Json(name = "ConfiguredBaggageCapacity") val configuredBaggageCapacity: Int,
    @Json(name = "AvailableSeatingCapacity") val availableSeatingCapacity: Int,
    @Json(name = "AvailableBaggageCapacity") val availableBaggageCapacity: Int,
    @Json(name = "WaitTimePax") val waitTimePax: Int,
) : CommonData()
