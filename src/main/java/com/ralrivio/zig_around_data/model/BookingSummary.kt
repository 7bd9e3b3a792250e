package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 *==============================================================
 * Data model
 *==============================================================
 */
@JsonClass(generateAdapter = true)
data class BookingSummary(
    val bookingRefReg: String="",

    val promoCode: String="",
    /**Customer info*/
    @Json(name = "CustomerInfo")
    val customerInfo: CustomerInfo,


    /**Drop off location*/
    @Json(name = "DropOffLocation")
    val dropOffLocation: Location,


    /**Estimate drop time*/
    @Json(name = "EstimatedDropOffTime")
    val estimatedDropOffTime: String,


    /**Whether payment is disabled*/
    @Json(name = "IsPaymentDisabled")
    val isPaymentDisabled: Boolean,


    /**Number of passenger*/
    @Json(name = "NumberOfPax")
    val numberOfPax: Int,


    /**Pickup time*/
    @Json(name = "PickupDateTime")
    val pickupDateTime: String,


    /**Pickup location*/
    @Json(name = "PickupLocation")
    val pickupLocation: Location,


    /**Ticket date*/
    @Json(name = "TicketDate")
    val ticketDate: String,


    /**Total payment*/
    @Json(name = "TotalPaymentAndTaxes")
    val totalPaymentAndTaxes: TotalPaymentAndTaxes,

    ): CommonData()
