/*
 * Runs the remote booking calls on the injected dispatcher and turns each reply into a Result. A
 * reply whose meta flag is exactly true becomes Success. Any other flag becomes Error with the
 * meta description, and any Exception thrown along the way also becomes Error.
 */
package com.ralrivio.on_demand_data.repository

import com.ralrivio.core.util.result.Result
import com.ralrivio.on_demand_data.datasources.remote.request.CancelBookingRequest
import com.ralrivio.on_demand_data.model.BookingDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.ralrivio.on_demand_data.repository.BookingRepository as BookingRepository2
import com.ralrivio.on_demand_data.datasources.remote.RemoteBookingDataSource

class BookingRepositoryImpl(private val remote: RemoteBookingDataSource, private val coroutineDispatcher: CoroutineDispatcher) :
    BookingRepository2 {
    override suspend fun getBookingDetail(
        bookingId: String,
        device: String,
        requestDateTime: String,
        timeZone: String
    ): Result<BookingDetail> =
        try {
            // The remote call runs on the injected dispatcher rather than the caller's context,
            // and the surrounding try also catches whatever the remote layer throws.
            withContext(coroutineDispatcher) {
                val result = remote.getBookingDetail(bookingId, device, requestDateTime, timeZone)
                val data = result.response
                // Comparing with true means a null flag counts as failure, just like false.
                if (result.meta.isSuccess == true) {
                    if (data != null) {
                        Result.Success(data)
                    } else {
                        // A successful meta with a null response is still reported as an error, so
                        // a Success here always holds data.
                        Result.Error(Exception("Not found"))
                    }
                } else {
                    Result.Error(Exception(result.meta.description))
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }

    override suspend fun cancelBooking(request: CancelBookingRequest): Result<Boolean> =
        try {
            withContext(coroutineDispatcher) {
                val result = remote.cancelBooking(request)
                if (result.meta.isSuccess == true) {
                    // The flag is true in this branch, so a successful cancel always yields
                    // Success(true) and never Success(false).
                    Result.Success(result.meta.isSuccess)
                } else {
                    Result.Error(Exception(result.meta.description))
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }

}
