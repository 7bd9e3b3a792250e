/*
 * Sends a trip status change to the backend by wrapping the caller's data in the request envelope.
 */
package com.ralrivio.airport_shuttle_data.usecases.booking

import com.ralrivio.airport_shuttle_data.api.repository.BookingDataRepository
import com.ralrivio.airport_shuttle_data.api.request.ClusterAdTripStatusRequest
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdTripStatusResponse
import com.ralrivio.airport_shuttle_data.model.ClusterAdTripStatusDataRequest
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** Moves a shuttle trip to the status asked for (the ticket's slide marks it completed). */
class UpdateTripStatusUseCase(
    private val repository: BookingDataRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<ClusterAdTripStatusDataRequest, ClusterAdTripStatusResponse>(coroutineDispatcher) {

    /**
     * Only dataRequest is named, so every other constructor parameter of
     * ClusterAdTripStatusRequest keeps its default; the repository's flow is returned as it is,
     * for the caller to collect.
     */
    override fun execute(parameters: ClusterAdTripStatusDataRequest): Flow<Result<ClusterAdTripStatusResponse>> =
        repository.updateTripStatus(ClusterAdTripStatusRequest(dataRequest = parameters))
}
