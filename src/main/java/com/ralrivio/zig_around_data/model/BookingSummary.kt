package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 *==============================================================
 * Data model
 *==============================================================
 */
@bg5(generateAdapter = true)
data class BookingSummary(
    val bookingRefReg: String="",

    val promoCode: String="",
    /**Customer info*/
    @xf5(name = "CustomerInfo")
    val customerInfo: CustomerInfo,


    /**Drop off location*/
    @xf5(name = "DropOffLocation")
    val dropOffLocation: Location,


    /**Estimate drop time*/
    @xf5(name = "EstimatedDropOffTime")
    val estimatedDropOffTime: String,


    /**Whether payment is disabled*/
    @xf5(name = "IsPaymentDisabled")
    val isPaymentDisabled: Boolean,


    /**Number of passenger*/
    @xf5(name = "NumberOfPax")
    val numberOfPax: Int,


    /**Pickup time*/
    @xf5(name = "PickupDateTime")
    val pickupDateTime: String,


    /**Pickup location*/
    @xf5(name = "PickupLocation")
    val pickupLocation: Location,


    /**Ticket date*/
    @xf5(name = "TicketDate")
    val ticketDate: String,


    /**Total payment*/
    @xf5(name = "TotalPaymentAndTaxes")
    val totalPaymentAndTaxes: TotalPaymentAndTaxes,

    ): CommonData()
