/*
 * Declares the suspend operations of a booking cache keyed by refId: store a payload, read or
 * delete it, set its prompt flag, and remove invalid bookings.
 */
package com.ralrivio.ngp.car_ride_data.repository

import com.ralrivio.ngp.car_ride_data.domain.BookingSessionData
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload

interface BookingRequestRepository {

    suspend fun insert(payload: NgpBookingPayload)
    suspend fun delete(refId: String)
    suspend fun get(refId: String): BookingSessionData?
    suspend fun removeInvalidBooking()
    suspend fun update(refId: String, hasShowPhcCashPrompt: Boolean)

}
