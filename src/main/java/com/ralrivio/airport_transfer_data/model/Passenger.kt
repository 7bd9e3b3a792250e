package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json as xf5

/**
 * noOfPassengers is a count, but details are held for the lead passenger only.
 */
data class Passenger(
    @xf5(name = "noOfPassengers") val noOfPassengers: Int,
    @xf5(name = "leadPassengerDetails") val leadPassengerDetails: PassengerDetail,
) : CommonData()
