/*
 * Bundles booking, card, device and optional trip details for changing a booking's payment; promo,
 * trip and business-profile fields may be null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonClass

/**
 * Moshi generates a JSON adapter for this class at build time, so property names become the JSON
 * keys.
 */
@JsonClass(generateAdapter = true)
data class PaymentModificationRequest(
    val appVer: String,
    val osVer: String,
    val bookingRef: String,
    val newBookingRef: String,
    val cardExpMonth: String,
    val cardExpYear: String,
    val cardRegRef: String,
    val maskedCardNo: String,
    val notificationToken: String,
    val paymentMode: Int,
    val promoCode: String?,
    val tripReason: String?,
    val tripDesc: String?,
    val tripCode: String?,
    val businessProfile: BusinessProfile?
)
