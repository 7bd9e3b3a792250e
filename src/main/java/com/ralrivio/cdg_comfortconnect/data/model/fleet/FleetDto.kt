package com.ralrivio.cdg_comfortconnect.data.model.fleet

import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * FleetName is the only required field; all other fields fall back to null when missing.
 */
@JsonClass(generateAdapter = true)
data class FleetDto(
    @Json(name = "BookingCapacity") val bookingCapacity: Int?,
    @Json(name = "FleetId") val fleetId: Int?,
    @Json(name = "FleetImages") val fleetImages: List<FleetImage>?,
    @Json(name = "FleetName") val fleetName: String,
    @Json(name = "FleetSeatingCapacity") val fleetSeatingCapacity: Int?,
    @Json(name = "PaymentInfo") val paymentInfo: PaymentInfo?
)
