/*
 * Holds a passenger count plus one lead passenger's details, parsed into a PassengerDetail object.
 */
package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json

data class Passenger(
    @Json(name = "noOfPassengers") val noOfPassengers: Int,
    @Json(name = "leadPassengerDetails") val leadPassengerDetails: PassengerDetail,
) : CommonData()
