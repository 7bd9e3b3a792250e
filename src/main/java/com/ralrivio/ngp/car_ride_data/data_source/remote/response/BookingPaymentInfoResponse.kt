/*
 * Holds the payment details of a booking as parsed from JSON; every field is nullable, so a key
 * missing from the payload leaves its field null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingPaymentInfoResponse(
    val responseCode: Int?,
    val message: String?,
    val bookingId: String?,
    val bookingReference: String?,
    val paymentMethod: String?,
    val cardRegNo: String?,
    val promoCode: String?,
    val promoAmount: Double?,
    val preauthInfo: PreauthInfoResponse?
)
