/*
 * Holds the detail of an active ride booking as decoded from a remote JSON response: pickup,
 * destination and intermediate stop coordinates with their labels, fare and promo figures,
 * payment, driver and vehicle data. The class has no logic, and every field is nullable, so any
 * reader must handle null for each one. Fares come in two forms, totalFare as text and fareLower
 * and fareUpper as numbers.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds the JSON adapter for this class at compile time, matching JSON
 * keys to the property names as written. Every property but vehicleTags has a null default, so
 * Kotlin code that constructs this class directly must pass vehicleTags.
 */
@JsonClass(generateAdapter = true)
data class NgpActiveBookingDetailResponse(
    val refID: String? = null,
    val status:  Int? = null,
    val pickupAddrRef: String? = null,
    val pickupAddrLat: Double? = null,
    val pickupAddrLng: Double? = null,
    val pickupAddrStr: String? = null,
    val destAddrRef: String? = null,
    val destAddrLat: Double? = null,
    val destAddrLng: Double? = null,
    val destAddrStr: String? = null,
    val jobType: String? = null,
    val totalFare: String? = null,
    val pdtID: String? = null,
    val trackingUrl: String? = null,
    val replacementRefId: String? = null,
    val driverNote: String? = null,
    val driverName: String? = null,
    val driverPhoto: String? = null,
    val rating: Double? = null,
    val promoCode: String? = null,
    val promoAmt: Double? = null,
    val paymentMode: String? = null,
    val confirmationTime: String? = null,
    val bookingDt: String? = null,
    val vipFlag: Boolean? = null,
    val cardRegRef: String? = null,
    val tripDesc: String? = null,
    val tripReason: String? = null,
    val tripCode: String? = null,
    val advPickupTime: String? = null,
    val fareType: String? = null,
    val fareLower: Double? = null,
    val fareUpper: Double? = null,
    val maskedCardNo: String? = null,
    val driverMobile: String? = null,
    val pdtDesc: String? = null,
    val intermediateAddrRef: String? = null,
    val intermediateAddrLat: Double? = null,
    val intermediateAddrLng: Double? = null,
    val intermediateAddrStr: String?= null,
    val promoDesc: String?= null,
    val vehCompany: String?= null,
    val vehTypeId: Int?= null,
    val vehModel: String?= null,
    val vehModelDesc: String?= null,
    val vehNo: String?= null,
    val vehColor: String?= null,
    val isPhcVehicle: Boolean?= null,
    val pickupPt: String?=null,
    val odrdTripId: String?= null,
    val etaRange: String?= null,
    val cdgProtectDesc: String?= null,
    val jobNo: String?= null,
    val isDriverAppAvailable:Boolean?= null,
    val vehicleTags: Map<String,  Boolean>?,
    val skipDropOff: Boolean? = null,
    val startTime: String? = null
)
