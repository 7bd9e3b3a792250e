/*
 * Holds the fields sent when requesting a booking fare, such as the pickup point, an optional
 * destination and stop, the vehicle type IDs, and promo, insurance and payment details.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonClass

/**
 * Asks Moshi's code generator to produce a JsonAdapter for this class. The non-null properties
 * become required JSON keys, as in NgpCheckVehicleNoRequestJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class NgpGetBookingFareRequest(
    val paymentMode: Int,
    val jobType: String,
    val advPickupTime: String?,
    val pickupAddrRef: String,
    val pickupAddrLat: Double,
    val pickupAddrLng: Double,
    val destAddrRef: String?,
    val destAddrLat: Double?,
    val destAddrLng: Double?,
    val vehTypeIDs: List<String>,
    val promoCode: String?,
    val intermediateAddrRef: String?,
    val intermediateAddrLat: Double?,
    val intermediateAddrLng: Double?,
    val freeInsurance: Boolean,
    val userEligibility: Boolean?,
    val insuranceActivated: Boolean?,
    val deepLinkId: String?,
    val maskedCardNo: String?,
    val fareVersion: Int,
    val businessProfile: BusinessProfileRequest?,
)
