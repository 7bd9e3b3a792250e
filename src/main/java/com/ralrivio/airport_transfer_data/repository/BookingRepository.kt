/*
 * Names the two booking operations the transfer screens use. Each is a suspending call that wraps
 * its outcome in Result.
 */
package com.ralrivio.airport_transfer_data.repository

import com.ralrivio.airport_transfer_data.datasources.remote.request.CancelBookingRequest
import com.ralrivio.airport_transfer_data.model.BookingCancelled
import com.ralrivio.airport_transfer_data.model.BookingDetail
import com.ralrivio.core.util.result.Result

/** An airport-transfer booking: its detail and its cancellation (BookingRepositoryImpl). */
interface BookingRepository {
    /**
     * Looks the booking up by its code.
     */
    suspend fun getBookingDetail(bookingCode: String): Result<BookingDetail>

    suspend fun cancelBooking(request: CancelBookingRequest): Result<BookingCancelled>
}
