package com.ralrivio.cdg_comfortconnect.data.model.booking.detail

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * The four properties after fleetPrice default to null; busName, count and fleetPrice must always
 * be passed.
 */
@bg5(generateAdapter = true)
data class BusDetail(
    @xf5(name = "BusName") val busName: String?,
    @xf5(name = "Count") val count: Int?,
    @xf5(name = "FleetPrice") val fleetPrice: Double?,
    @xf5(name = "BusNumber") val busNumber: String? = null,
    @xf5(name = "DriverName") val driverName: String? = null,
    @xf5(name = "DriverPhoneNumber") val driverPhoneNumber: String? = null,
    @xf5(name = "Images") val images: List<ImageResponse?>? = null
)
