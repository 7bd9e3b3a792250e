package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json as xf5

/**
 * Dates stay raw Strings and are never parsed here. Nullable fields (children, flight, driver,
 * card, points) may be absent. Points arrive as a String, not a number.
 */
data class BookingDetail(
    @xf5(name = "bookingCode") val bookingCode: String,
    @xf5(name = "status") val status: String,
    @xf5(name = "bookingDateTime") val bookingDateTime: String,
    @xf5(name = "serviceDateTime") val serviceDateTime: String,
    @xf5(name = "origin") val origin: Location,
    @xf5(name = "destination") val destination: Location,
    @xf5(name = "passengers") val passengers: Passenger,
    @xf5(name = "noOfLuggages") val noOfLuggages: Int,
    @xf5(name = "noOfChildren") val noOfChildren: Int?,
    @xf5(name = "specialRequest") val specialRequest: String,
    @xf5(name = "vehicle") val vehicle: Vehicle,
    @xf5(name = "flightDetails") val flightDetails: FlightDetail?,
    @xf5(name = "driver") val driver: Driver?,
    @xf5(name = "price") val price: Price,
    @xf5(name = "cardDetails") val cardDetails: CardDetail?,
    @xf5(name = "estimatedZigPointsEarned") val estimatedZigPointsEarned: String?,
) : CommonData()
