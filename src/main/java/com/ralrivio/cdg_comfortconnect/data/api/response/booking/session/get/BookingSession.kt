/*
 * Holds one booking session as read from the JSON under the Response key of GetSessionResponse:
 * add-ons, customer, pickup and drop-off locations, chosen fleets, service, payment totals and
 * trip details, all nullable.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.ralrivio.cdg_comfortconnect.data.api.response.addon.Addon
import com.ralrivio.cdg_comfortconnect.data.model.misc.location.DropoffLocation
import com.ralrivio.cdg_comfortconnect.data.model.misc.location.PickUpLocation
import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Any key missing from the JSON leaves its field null, and the paymentInfo property is read from
 * the key TotalPaymentAndTaxes.
 */
@JsonClass(generateAdapter = true)
data class BookingSession(
    @Json(name = "Addons")
    val addons: List<Addon>?,
    @Json(name = "CustomerInfo")
    val customerInfo: CustomerInfo?,
    @Json(name = "DropoffLocation")
    val dropoffLocation: DropoffLocation?,
    @Json(name = "PickupLocation")
    val pickupLocation: PickUpLocation?,
    @Json(name = "SelectedFleets")
    val selectedFleets: List<SelectedFleet>?,
    @Json(name = "Service")
    val service: Service?,
    @Json(name = "TotalPaymentAndTaxes")
    val paymentInfo: PaymentInfo?,
    @Json(name = "TripInfo")
    val tripInfo: TripInfo?
)
