/*
 * Turns each remote booking call into a cold flow of Result that emits Loading and then one
 * Success or Error. The remote call runs only when the flow is collected, and runs again on each
 * new collection. Booking detail and trip status inspect meta.success and report a failure using
 * meta.message. Summary and creation treat any response returned without an exception as success.
 * Exceptions thrown by the data source are caught and emitted as Error instead of reaching the
 * collector.
 */
package com.ralrivio.airport_shuttle_data.api.repository

import com.ralrivio.airport_shuttle_data.api.request.BookingRequest
import com.ralrivio.airport_shuttle_data.api.request.ClusterAdBookingSummaryRequest
import com.ralrivio.airport_shuttle_data.api.request.ClusterAdTripStatusRequest
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdBookingDetailResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdBookingResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdBookingSummaryResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdTripStatusResponse
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.ralrivio.airport_shuttle_data.api.datasource.BookingDataSource as BookingRemoteDataSource
import timber.log.Timber

class BookingDataRepositoryImpl(
    private val remote: BookingRemoteDataSource,
) : BookingDataRepository {
    override fun getBookingDetail(
        id: String,
        requestDateTime: String,
    ): Flow<Result<ClusterAdBookingDetailResponse>> =
        flow {
            emit(Result.Loading)
            try {
                val response = remote.getBookingDetail(id, requestDateTime)
                // Comparing with true means a null success flag is handled the same as false, so
                // it becomes an Error.
                if (response.meta.success == true) {
                    emit(Result.Success(response))
                } else {
                    emit(Result.Error(response.meta.message))
                }
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }

    override fun updateTripStatus(request: ClusterAdTripStatusRequest): Flow<Result<ClusterAdTripStatusResponse>> =
        flow {
            emit(Result.Loading)
            try {
                val response = remote.updateTripStatus(request)
                if (response.meta.success == true) {
                    emit(Result.Success(response))
                } else {
                    // Same rule as booking detail: a false or null success yields an Error built
                    // from the server message.
                    emit(Result.Error(response.meta.message))
                }
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }

    override fun getBookingSummary(
        request: ClusterAdBookingSummaryRequest,
    ): Flow<Result<ClusterAdBookingSummaryResponse>> =
        flow {
            emit(Result.Loading)
            try {
                val response = remote.getBookingSummary(request)
                // There is no meta.success check here, so a response is emitted as Success
                // whenever the call returns.
                emit(Result.Success(response))
            } catch (e: Exception) {
                Timber.e(e)
                emit(Result.Error(e))
            }
        }

    override fun createBooking(request: BookingRequest): Flow<Result<ClusterAdBookingResponse>> =
        flow {
            emit(Result.Loading)
            try {
                val response = remote.createBooking(request)
                emit(Result.Success(response))
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }
}
