package com.ralrivio.cdg_comfortconnect.data.model.fleet

import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * FleetName is the only required field; all other fields fall back to null when missing.
 */
@bg5(generateAdapter = true)
data class FleetDto(
    @xf5(name = "BookingCapacity") val bookingCapacity: Int?,
    @xf5(name = "FleetId") val fleetId: Int?,
    @xf5(name = "FleetImages") val fleetImages: List<FleetImage>?,
    @xf5(name = "FleetName") val fleetName: String,
    @xf5(name = "FleetSeatingCapacity") val fleetSeatingCapacity: Int?,
    @xf5(name = "PaymentInfo") val paymentInfo: PaymentInfo?
)
