/*
 * Describes one booking as Moshi maps it from JSON, with each key named in its annotation. It
 * nests Location, Passenger, Vehicle and Price objects, plus optional FlightDetail, Driver and
 * CardDetail objects.
 */
package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json

/**
 * The nullable properties may be null. The others have no default, so each needs a value. The
 * booking and service date-times stay as plain strings.
 */
data class BookingDetail(
    @Json(name = "bookingCode") val bookingCode: String,
    @Json(name = "status") val status: String,
    @Json(name = "bookingDateTime") val bookingDateTime: String,
    @Json(name = "serviceDateTime") val serviceDateTime: String,
    @Json(name = "origin") val origin: Location,
    @Json(name = "destination") val destination: Location,
    @Json(name = "passengers") val passengers: Passenger,
    @Json(name = "noOfLuggages") val noOfLuggages: Int,
    @Json(name = "noOfChildren") val noOfChildren: Int?,
    @Json(name = "specialRequest") val specialRequest: String,
    @Json(name = "vehicle") val vehicle: Vehicle,
    @Json(name = "flightDetails") val flightDetails: FlightDetail?,
    @Json(name = "driver") val driver: Driver?,
    @Json(name = "price") val price: Price,
    @Json(name = "cardDetails") val cardDetails: CardDetail?,
    @Json(name = "estimatedZigPointsEarned") val estimatedZigPointsEarned: String?,
) : CommonData()
