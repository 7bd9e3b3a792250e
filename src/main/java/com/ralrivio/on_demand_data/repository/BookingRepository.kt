/*
 * Wraps both booking calls in the core Result type. The detail call yields the BookingDetail model
 * and cancellation yields a Boolean.
 */
package com.ralrivio.on_demand_data.repository

import com.ralrivio.core.util.result.Result
import com.ralrivio.on_demand_data.datasources.remote.request.CancelBookingRequest
import com.ralrivio.on_demand_data.model.BookingDetail

/** An on-demand booking: its detail and its cancellation (BookingRepositoryImpl). */
interface BookingRepository {
    /**
     * Takes the same four parameters as OnDemandApi.getBookingDetail.
     */
    suspend fun getBookingDetail(
        bookingId: String,
        device: String,
        requestDateTime: String,
        timeZone: String
    ): Result<BookingDetail>

    suspend fun cancelBooking(request: CancelBookingRequest): Result<Boolean>
}
