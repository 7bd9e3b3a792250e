/*
 * Describes one booking entry as it appears in a JSON booking list, with each property's JSON key
 * name given for Moshi.
 */
package com.ralrivio.cdg_comfortconnect.data.model.booking.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only bookingID and tripStatus are non-null, and a decoder must fail without them; totalAmount
 * alone has a default, 0.0, which applies when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class ListBooking(
    @Json(name = "BookingDateTime") val bookingDateTime: String?,
    @Json(name = "BookingID") val bookingID: Int,
    @Json(name = "BookingStatusLabel") val bookingStatusLabel: String?,
    @Json(name = "DestinationAddress") val destinationAddress: String?,
    @Json(name = "JourneyDate") val journeyDate: String?,
    @Json(name = "JourneyTime") val journeyTime: String?,
    @Json(name = "NoOfBikes") val noOfBikes: String?,
    @Json(name = "NoOfPax") val noOfPax: String?,
    @Json(name = "PickupAddress") val pickupAddress: String?,
    @Json(name = "ServiceType") val serviceType: String?,
    @Json(name = "TotalAmount") val totalAmount: Double? = 0.0,
    @Json(name = "TripStatus") val tripStatus: String,
    @Json(name = "TripType") val tripType: String?
)
