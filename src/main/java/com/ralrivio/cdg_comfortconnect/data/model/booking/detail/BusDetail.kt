/*
 * Holds one booked bus read from JSON. Name, count and fleet price must be passed, while bus
 * number, driver details and images default to null when absent.
 */
package com.ralrivio.cdg_comfortconnect.data.model.booking.detail

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusDetail(
    @Json(name = "BusName") val busName: String?,
    @Json(name = "Count") val count: Int?,
    @Json(name = "FleetPrice") val fleetPrice: Double?,
    @Json(name = "BusNumber") val busNumber: String? = null,
    @Json(name = "DriverName") val driverName: String? = null,
    @Json(name = "DriverPhoneNumber") val driverPhoneNumber: String? = null,
    @Json(name = "Images") val images: List<ImageResponse?>? = null
)
