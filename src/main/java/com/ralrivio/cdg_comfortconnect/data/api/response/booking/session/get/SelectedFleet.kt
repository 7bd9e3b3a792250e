/*
 * Describes one fleet chosen for a booking session: its id, name, seating capacity, number of
 * buses and its own payment info, all nullable so missing keys leave them null.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SelectedFleet(
    @Json(name = "FleetId")
    val fleetId: Int?,
    @Json(name = "FleetName")
    val fleetName: String?,
    @Json(name = "FleetSeatingCapacity")
    val fleetSeatingCapacity: Int?,
    @Json(name = "NoOfBuses")
    val noOfBuses: Int?,
    @Json(name = "PaymentInfo")
    val paymentInfo: PaymentInfo?
)
