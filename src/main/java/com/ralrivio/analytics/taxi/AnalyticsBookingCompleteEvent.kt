package com.ralrivio.analytics.taxi

import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail

/**
 * Analytics data for a completed car booking.
 *
 * @param type The booking type associated with booking.
 * @param bookingDetail Details of the booked car ride.
 * @param tripNo The trip no associated with booking
 */
data class AnalyticsBookingCompleteEvent(
    val type: Int,
    val bookingDetail: NgpBookingDetail,
    val surgeInd1: Int = 0,
    val surgeInd2: Int = 0,
    val tripNo: String? = null
)
