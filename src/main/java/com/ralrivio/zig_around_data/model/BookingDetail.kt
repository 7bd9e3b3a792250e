/*
 * Holds one booking as read from JSON, with each JSON key name set on its constructor parameter.
 * PaymentInfo and PaymentInfoWithoutCoupon are nullable; every other field is required, so its key
 * must be present and non-null. Moshi finds BookingDetailJsonAdapter in this package by name, so a
 * renamed key must change in both files.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The key names here are not read by the adapter, which keeps its own copies, so the two lists
 * must be kept matching.
 */
@JsonClass(generateAdapter = true)
data class BookingDetail(
    @param:Json(name = "BookingID")
    val bookingId: String,
    @param:Json(name = "BookingDateTime")
    val bookingDateTime: String,
    @param:Json(name = "NoOfPax")
    val noOfPax: Int,
    @param:Json(name = "PickUpLocation")
    val pickUpLocation: Location,
    @param:Json(name = "DropOffLocation")
    val dropOffLocation: Location,
    @param:Json(name = "PickupDateTime")
    val pickupDateTime: String,
    @param:Json(name = "EstimatedDropOffTime")
    val estimatedDropOffTime: String,
    @param:Json(name = "TicketDate")
    val ticketDate: String,
    @param:Json(name = "BookingStatus")
    val bookingStatus: String,
    @param:Json(name = "TripStatus")
    val tripStatus: String,
    @param:Json(name = "BusDetailList")
    val busDetailList: BusDetailList,
    @param:Json(name = "PaymentInfo")
    val paymentInfo: PaymentInfo?,
    @param:Json(name = "PaymentInfoWithoutCoupon")
    val paymentInfoWithoutCoupon: PaymentInfoWithoutCoupon?,
    @param:Json(name = "CardDetails") val cardDetail: CardDetail,
) : CommonData()
