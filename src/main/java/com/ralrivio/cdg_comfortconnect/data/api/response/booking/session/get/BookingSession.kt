package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.ralrivio.cdg_comfortconnect.data.api.response.addon.Addon
import com.ralrivio.cdg_comfortconnect.data.model.misc.location.DropoffLocation
import com.ralrivio.cdg_comfortconnect.data.model.misc.location.PickUpLocation
import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Every field is nullable, so a key missing from the payload leaves null instead of failing. Each
 * name must match a string in BookingSessionJsonAdapter's options. The TotalPaymentAndTaxes key
 * fills paymentInfo.
 */
@bg5(generateAdapter = true)
data class BookingSession(
    @xf5(name = "Addons")
    val addons: List<Addon>?,
    @xf5(name = "CustomerInfo")
    val customerInfo: CustomerInfo?,
    @xf5(name = "DropoffLocation")
    val dropoffLocation: DropoffLocation?,
    @xf5(name = "PickupLocation")
    val pickupLocation: PickUpLocation?,
    @xf5(name = "SelectedFleets")
    val selectedFleets: List<SelectedFleet>?,
    @xf5(name = "Service")
    val service: Service?,
    @xf5(name = "TotalPaymentAndTaxes")
    val paymentInfo: PaymentInfo?,
    @xf5(name = "TripInfo")
    val tripInfo: TripInfo?
)
