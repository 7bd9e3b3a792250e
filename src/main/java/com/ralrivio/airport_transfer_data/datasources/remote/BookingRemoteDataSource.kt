/*
 * Passes the transfer booking calls straight to AirportTransferApi. The interface names the two
 * calls, and its implementation forwards each argument and returns the response as received, with
 * no mapping or caching.
 */
package com.ralrivio.airport_transfer_data.datasources.remote

import com.ralrivio.airport_transfer_data.api.AirportTransferApi
import com.ralrivio.airport_transfer_data.datasources.remote.request.CancelBookingRequest
import com.ralrivio.airport_transfer_data.datasources.remote.response.BookingDetailResponse
import com.ralrivio.airport_transfer_data.datasources.remote.response.CancelBookingResponse

/** The airport-transfer booking calls, answered in the Meta/Response envelope. */
interface BookingRemoteDataSource {
    suspend fun getBookingDetail(bookingCode: String): BookingDetailResponse

    suspend fun cancelBooking(request: CancelBookingRequest): CancelBookingResponse
}

/**
 * There is no catch here, so exceptions thrown by the API calls reach the caller unchanged.
 */
class BookingRemoteDataSourceImpl(private val api: AirportTransferApi) : BookingRemoteDataSource {
    override suspend fun getBookingDetail(bookingCode: String): BookingDetailResponse =
        api.getBookingDetail(bookingCode)

    override suspend fun cancelBooking(request: CancelBookingRequest): CancelBookingResponse =
        api.cancelBooking(request)
}
