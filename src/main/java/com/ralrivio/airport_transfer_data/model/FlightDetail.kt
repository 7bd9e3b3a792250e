package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json as xf5

/**
 * Arrival time is kept as an unparsed String, with no format enforced here.
 */
data class FlightDetail(
    @xf5(name = "arrivalFlightNumber") val arrivalFlightNumber: String,
    @xf5(name = "flightArrivalTime") val flightArrivalTime: String,
) : CommonData()
