/*
 * Pairs a booking payload with the hasShowPhcCashPrompt flag; neither field has a default.
 */
package com.ralrivio.ngp.car_ride_data.domain

data class BookingSessionData(
    val bookingPayload: NgpBookingPayload,
    val hasShowPhcCashPrompt: Boolean,
)
