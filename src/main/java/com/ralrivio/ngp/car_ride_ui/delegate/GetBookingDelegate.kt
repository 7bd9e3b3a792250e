/*
 * Asynchronous booking lookups: one booking by reference, which may be absent, the active bookings
 * as a Result, and a pending payload built from a booking.
 */
package com.ralrivio.ngp.car_ride_ui.delegate

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload

interface GetBookingDelegate {
    suspend fun getBooking(refID: String): NgpBookingDetail?
    suspend fun getActiveBooking(): Result<List<NgpBookingDetail>>
    suspend fun getPendingBookingPayload(bookingDetail: NgpBookingDetail): NgpBookingPayload
}
