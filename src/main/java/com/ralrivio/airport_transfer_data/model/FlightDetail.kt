/*
 * Holds an arrival flight number and arrival time, both kept as plain strings from JSON.
 */
package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json

data class FlightDetail(
    @Json(name = "arrivalFlightNumber") val arrivalFlightNumber: String,
    @Json(name = "flightArrivalTime") val flightArrivalTime: String,
) : CommonData()
