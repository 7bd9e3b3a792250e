/*
 * Fetches booking details and cancels bookings through the remote data source, running each call
 * on the injected dispatcher. Each method turns the response envelope into a Result: the meta
 * success flag picks Success or Error. Any exception thrown by the remote call is caught and
 * returned as Result.Error instead of being propagated.
 */
package com.ralrivio.airport_transfer_data.repository

import com.ralrivio.airport_transfer_data.datasources.remote.BookingRemoteDataSource
import com.ralrivio.airport_transfer_data.datasources.remote.request.CancelBookingRequest
import com.ralrivio.airport_transfer_data.model.BookingCancelled
import com.ralrivio.airport_transfer_data.model.BookingDetail
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BookingRepositoryImpl(
    private val remote: BookingRemoteDataSource,
    private val coroutineDispatcher: CoroutineDispatcher,
) : BookingRepository {
    override suspend fun getBookingDetail(
        bookingCode: String,
    ): Result<com.ralrivio.airport_transfer_data.model.BookingDetail> =
        try {
            withContext(coroutineDispatcher) {
                val response = remote.getBookingDetail(bookingCode)
                // oneTrip is read before the success check, and it may be null even when the call
                // succeeds.
                val detail = response.response.oneTrip

                // Comparing with true makes a null success flag count as failure.
                if (response.meta.success == true) {
                    detail?.let {
                        Result.Success(it)
                    } ?: Result.Error(Exception("Not found"))
                } else {
                    // The server's meta message becomes the error text.
                    Result.Error(Exception(response.meta.message))
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }

    override suspend fun cancelBooking(
        request: CancelBookingRequest,
    ): Result<BookingCancelled> =
        try {
            withContext(coroutineDispatcher) {
                val response = remote.cancelBooking(request)

                if (response.meta.success == true) {
                    // The response body is returned unchanged as the cancelled booking.
                    Result.Success(response.response)
                } else {
                    Result.Error(Exception(response.meta.message))
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
}
