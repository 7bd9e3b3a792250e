package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * This paymentInfo belongs to one fleet and is separate from the session's TotalPaymentAndTaxes.
 * Every field may be null.
 */
@bg5(generateAdapter = true)
data class SelectedFleet(
    @xf5(name = "FleetId")
    val fleetId: Int?,
    @xf5(name = "FleetName")
    val fleetName: String?,
    @xf5(name = "FleetSeatingCapacity")
    val fleetSeatingCapacity: Int?,
    @xf5(name = "NoOfBuses")
    val noOfBuses: Int?,
    @xf5(name = "PaymentInfo")
    val paymentInfo: PaymentInfo?
)
