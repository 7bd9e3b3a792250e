/*
 * Puts an interface in front of OnDemandApi. The implementation forwards each call unchanged, so
 * responses come back exactly as parsed and any network or HTTP exception reaches the caller.
 */
package com.ralrivio.on_demand_data.datasources.remote

import com.ralrivio.on_demand_data.datasources.remote.request.CancelBookingRequest
import com.ralrivio.on_demand_data.datasources.remote.response.BookingDetailResponse
import com.ralrivio.on_demand_data.datasources.remote.response.CancelBookingResponse

/** The on-demand booking calls, answered in the Meta/Response envelope. */
interface RemoteBookingDataSource {
    suspend fun getBookingDetail(
        bookingId: String,
        device: String,
        requestDateTime: String,
        timeZone: String
    ): BookingDetailResponse

    suspend fun cancelBooking(request: CancelBookingRequest): CancelBookingResponse
}

/**
 * Keeps no state besides the API. The Koin module binds it as a single.
 */
class RemoteBookingDataSourceImpl(private val api: OnDemandApi) : RemoteBookingDataSource {
    /**
     * Arguments are passed in the same order, with no mapping, retry or error handling.
     */
    override suspend fun getBookingDetail(
        bookingId: String,
        device: String,
        requestDateTime: String,
        timeZone: String
    ): BookingDetailResponse = api.getBookingDetail(bookingId, device, requestDateTime, timeZone)

    /**
     * Returns the API's response as it is.
     */
    override suspend fun cancelBooking(request: CancelBookingRequest): CancelBookingResponse =
        api.cancelBooking(request)
}
