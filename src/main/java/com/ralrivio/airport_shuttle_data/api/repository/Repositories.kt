/*
 * Turns the data sources' one-shot suspend calls into cold flows of Result for the use cases, so
 * collecting a flow is what fires the request and every new collection repeats it. The shift flow
 * gives Loading first, then exactly one of Success or Error. It reads the answer's meta to tell a
 * backend refusal from a good answer, and a thrown exception also ends as Error rather than
 * escaping the flow.
 */
package com.ralrivio.airport_shuttle_data.api.repository

import com.ralrivio.airport_shuttle_data.api.datasource.ShiftsDataSource
import com.ralrivio.airport_shuttle_data.api.request.BookingRequest
import com.ralrivio.airport_shuttle_data.api.request.ClusterAdBookingSummaryRequest
import com.ralrivio.airport_shuttle_data.api.request.ClusterAdShiftsRequest
import com.ralrivio.airport_shuttle_data.api.request.ClusterAdTripStatusRequest
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdBookingDetailResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdBookingResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdBookingSummaryResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdLocationsResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdShiftsResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdTripStatusResponse
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Pick-up and drop-off points (LocationsDataRepositoryImpl). */
interface LocationsDataRepository {
    fun getPudoLocations(): Flow<Result<ClusterAdLocationsResponse>>
}

/** A shuttle booking (BookingDataRepositoryImpl). */
interface BookingDataRepository {
    fun getBookingDetail(id: String, requestDateTime: String): Flow<Result<ClusterAdBookingDetailResponse>>
    fun updateTripStatus(request: ClusterAdTripStatusRequest): Flow<Result<ClusterAdTripStatusResponse>>
    fun getBookingSummary(request: ClusterAdBookingSummaryRequest): Flow<Result<ClusterAdBookingSummaryResponse>>
    fun createBooking(request: BookingRequest): Flow<Result<ClusterAdBookingResponse>>
}

/** The shifts of a day between two points. */
interface ShiftsDataRepository {
    fun fetchClusterAdShifts(request: ClusterAdShiftsRequest): Flow<Result<ClusterAdShiftsResponse>>
}

/** Loading first, then the shifts when the answer's meta says success, else its message as the error. */
class ShiftsDataRepositoryImpl(private val remote: ShiftsDataSource) : ShiftsDataRepository {
    override fun fetchClusterAdShifts(request: ClusterAdShiftsRequest): Flow<Result<ClusterAdShiftsResponse>> =
        flow {
            // Loading is emitted before the call, so a collector can show progress while the
            // request is in flight.
            emit(Result.Loading)
            try {
                val response = remote.getShifts(request)
                // Only an explicit true counts as success; false, or null if the field allows it,
                // takes the error branch even though the HTTP call itself succeeded.
                if (response.meta.success == true) {
                    emit(Result.Success(response))
                } else {
                    emit(Result.Error(response.meta.message))
                }
            } catch (e: Exception) {
                // Network, HTTP-status and parsing failures thrown by the data source are wrapped
                // as the exception itself rather than as a message.
                emit(Result.Error(e))
            }
        }
}
