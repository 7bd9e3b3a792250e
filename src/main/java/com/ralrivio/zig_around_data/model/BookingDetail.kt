package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Only paymentInfo and paymentInfoWithoutCoupon may be null, so a payload must carry the other
 * twelve keys with non-null values. The date and time fields stay raw strings and are never parsed
 * here.
 */
@bg5(generateAdapter = true)
data class BookingDetail(
    @param:xf5(name = "BookingID")
    val bookingId: String,
    @param:xf5(name = "BookingDateTime")
    val bookingDateTime: String,
    @param:xf5(name = "NoOfPax")
    val noOfPax: Int,
    @param:xf5(name = "PickUpLocation")
    val pickUpLocation: Location,
    @param:xf5(name = "DropOffLocation")
    val dropOffLocation: Location,
    @param:xf5(name = "PickupDateTime")
    val pickupDateTime: String,
    @param:xf5(name = "EstimatedDropOffTime")
    val estimatedDropOffTime: String,
    @param:xf5(name = "TicketDate")
    val ticketDate: String,
    @param:xf5(name = "BookingStatus")
    val bookingStatus: String,
    @param:xf5(name = "TripStatus")
    val tripStatus: String,
    @param:xf5(name = "BusDetailList")
    val busDetailList: BusDetailList,
    @param:xf5(name = "PaymentInfo")
    val paymentInfo: PaymentInfo?,
    @param:xf5(name = "PaymentInfoWithoutCoupon")
    val paymentInfoWithoutCoupon: PaymentInfoWithoutCoupon?,
    @param:xf5(name = "CardDetails") val cardDetail: CardDetail,
) : CommonData()
