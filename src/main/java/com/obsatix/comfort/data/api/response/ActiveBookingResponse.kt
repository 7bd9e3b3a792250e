/*
 * Holds one booking as Gson decodes it from a JSON response, with each @SerializedName mapping a
 * wire key onto a Kotlin property of a different name. It has no logic. The trip's pickup,
 * intermediate and destination points, vehicle and driver details, fare and promo amounts, payment
 * card fields and timing values all arrive as plain properties. Coordinates, fares and times are
 * kept as strings, so callers must parse them themselves.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class ActiveBookingResponse(
    @SerializedName("refID")
    val referenceId: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("jobType")
    val jobType: String,
    @SerializedName("pickupAddrRef")
    val pickupReferenceId: String,
    @SerializedName("pickupAddrLat")
    val pickupLat: String,
    @SerializedName("pickupAddrLng")
    val pickupLong: String,
    @SerializedName("pickupAddrStr")
    val pickupAddress: String,
    @SerializedName("pickupPt")
    val pickupPoint: String?,
    @SerializedName("destAddrRef")
    val destinationReferenceId: String?,
    @SerializedName("destAddrLat")
    val destinationLat: String?,
    @SerializedName("destAddrLng")
    val destinationLong: String?,
    @SerializedName("destAddrStr")
    val destinationAddress: String,
    @SerializedName("intermediateAddrRef")
    val intermediateReferenceId: String?,
    @SerializedName("intermediateAddrLat")
    val intermediateLat: String?,
    @SerializedName("intermediateAddrLng")
    val intermediateLong: String?,
    @SerializedName("intermediateAddrStr")
    val intermediateAddress: String,
    @SerializedName("advPickUpTime")
    val advancePickupTime: String?,
    @SerializedName("vehTypeID")
    val vehicleTypeId: Int,
    @SerializedName("vehModel")
    val vehicleModel: String?,
    @SerializedName("vehModelDesc")
    val vehicleModelDescription: String?,
    @SerializedName("driverNote")
    val driverNote: String?,
    @SerializedName("fareLower")
    val fareLower: String?,
    @SerializedName("fareUpper")
    val fareUpper: String?,
    @SerializedName("promoCode")
    val promoCode: String?,
    @SerializedName("promoDesc")
    val promoDescription: String?,
    @SerializedName("promoAmt")
    val promoAmount: String?,
    @SerializedName("cabRewardsAmt")
    val cabRewardsAmount: String?,
    @SerializedName("totalFare")
    val totalFare: String?,
    @SerializedName("tripCode")
    val tripCode: String?,
    @SerializedName("tripReason")
    val tripReason: String?,
    @SerializedName("tripDesc")
    var tripDesc: String? = null,
    @SerializedName("pdtID")
    val productId: String,
    @SerializedName("pdtDesc")
    val productDescription: String?,
    @SerializedName("paymentMode")
    val paymentMode: Int,
    @SerializedName("maskedCardNo")
    val cardNumber: String?,
    @SerializedName("cardExpMonth")
    val cardExpiryMonth: String?,
    @SerializedName("cardExpYear")
    val cardExpiryYear: String?,
    @SerializedName("cardRegRef")
    val cardRegRef: String?,
    @SerializedName("trackingUrl")
    val trackingUrl: String?,
    @SerializedName("vehCompany")
    val vehicleCompany: String?,
    @SerializedName("vehNo")
    val vehicleNumber: String?,
    @SerializedName("driverName")
    val driverName: String?,
    @SerializedName("driverMobile")
    val driverMobile: String?,
    @SerializedName("bookingDt")
    val bookingDateTime: String?,
    @SerializedName("confirmationTime")
    val confirmationDateTime: String?,
    @SerializedName("etaInMin")
    val etaMins: Int?,
    @SerializedName("etaRange")
    val etaRange: String?,
    @SerializedName("vipFlag")
    val vipFlag: Boolean,
    @SerializedName("vehCategory")
    val vehicleCategory: Int?,
    @SerializedName("vehColor")
    val vehicleColour: String?,
)
