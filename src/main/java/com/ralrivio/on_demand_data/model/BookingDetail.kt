/*
 * Holds one booking as read from JSON, with each property tied to its PascalCase key by @Json.
 * Times and dates stay as unparsed strings, and nested parts such as pick-up, drop-off and payment
 * are their own model types.
 */
package com.ralrivio.on_demand_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter for this class. Every non-null property without a default must
 * be present and non-null in the JSON, while CardDetails may be missing or null and then defaults
 * to null.
 */
@JsonClass(generateAdapter = true)
data class BookingDetail(
    @Json(name = "BookingID")
    val bookingId: Int,
    @Json(name = "BookingDateTime")
    val bookingDateTime: String,
    @Json(name = "NoOfPax")
    val noOfPax: Int,
    @Json(name = "NoOfBaggages")
    val noOfBaggages: Int,
    @Json(name = "PickUpLocation")
    val pickUpLocation: PickUpLocation,
    @Json(name = "DropOffLocation")
    val dropOffLocation: DropOffLocation,
    @Json(name = "PickupDateTime")
    val pickupDateTime: String,
    @Json(name = "EstimatedDropOffTime")
    val estimatedDropOffTime: String,
    @Json(name = "PickupDateTimeEnd")
    val pickupDateTimeEnd: String,
    @Json(name = "EstimatedDropOffTimeEnd")
    val estimatedDropOffTimeEnd: String,
    @Json(name = "TicketDate")
    val ticketDate: String,
    @Json(name = "BookingStatus")
    val bookingStatus: String,
    @Json(name = "TripStatus")
    val tripStatus: String,
    @Json(name = "BusDetailList")
    val busDetailList: BusDetailList,
    @Json(name = "PaymentInfo")
    val paymentInfo: PaymentInfo,
    @Json(name = "PaymentInfoWithoutCoupon")
    val paymentInfoWithoutCoupon: PaymentInfoWithoutCoupon,
    @Json(name = "CardDetails")
    val cardDetails: CardDetails? = null,
    @Json(name = "ReferenceId")
    val referenceId: String
) : CommonData()
