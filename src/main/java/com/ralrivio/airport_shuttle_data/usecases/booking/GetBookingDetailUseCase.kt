/*
 * Fetches one booking's detail through the repository and stamps the request with a local
 * timestamp.
 */
package com.ralrivio.airport_shuttle_data.usecases.booking

import com.ralrivio.airport_shuttle_data.api.repository.BookingDataRepository
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdBookingDetailResponse
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.util.result.Result
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** A shuttle booking as the ticket screens show it, asked for at the moment the params are built. */
class GetBookingDetailUseCase(
    private val repository: BookingDataRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<GetBookingDetailUseCase.Params, ClusterAdBookingDetailResponse>(coroutineDispatcher) {

    /**
     * The default is evaluated once per Params construction, in LocalDateTime's ISO-8601 text form
     * with no zone or offset, so reusing one Params instance resends the same time.
     */
    data class Params(
        val bookingId: String,
        val requestDateTime: String = LocalDateTime.now().toString(),
    )

    /**
     * Forwards both fields unchanged to the repository.
     */
    override fun execute(parameters: Params): Flow<Result<ClusterAdBookingDetailResponse>> =
        repository.getBookingDetail(parameters.bookingId, parameters.requestDateTime)
}
