/*
 * Holds a booking's payment method, promo and optional preauth details; every field defaults to
 * empty, zero or null.
 */
package com.ralrivio.ngp.car_ride_data.domain

data class BookingPaymentInfo(
    val bookingId: String = "",
    val bookingReference: String = "",
    val paymentMethod: String = "",
    val cardRegNo: String = "",
    val promoCode: String = "",
    val promoAmount: Double = 0.0,
    val preauthInfo: PreauthInfo? = null
)
