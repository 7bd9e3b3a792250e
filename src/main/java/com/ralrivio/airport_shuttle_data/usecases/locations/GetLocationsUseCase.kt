/*
 * Maps each result of the repository's getPudoLocations flow, keeping only locations whose airport
 * flag equals the requested one and passing errors through.
 */
package com.ralrivio.airport_shuttle_data.usecases.locations

import com.ralrivio.airport_shuttle_data.api.response.ClusterAdLocationsResponse
import com.ralrivio.airport_shuttle_data.model.ClusterAdLocations
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.ralrivio.airport_shuttle_data.api.repository.LocationsDataRepository as ClusterAdLocationsRepository

class GetLocationsUseCase(
    private val repository: ClusterAdLocationsRepository,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<GetLocationsUseCase.Params, List<ClusterAdLocations>>(coroutineDispatcher) {
    /**
     * True keeps only airport locations; false keeps only the rest.
     */
    data class Params(val isAirportLocation: Boolean)

    override fun execute(parameters: Params): Flow<Result<List<ClusterAdLocations>>> {
        return repository.getPudoLocations()
            .map { result: Result<ClusterAdLocationsResponse> ->
                return@map when (result) {
                    is Result.Success -> {
                        // For example, entries flagged true, false, true with isAirportLocation
                        // true give two entries, and an empty response gives an empty list.
                        Result.Success(
                            result.data.response
                                .filter { it.isAirportLocation == parameters.isAirportLocation }
                        )
                    }

                    is Result.Error -> {
                        // Only the throwable is carried into a fresh Error.
                        Result.Error(result.throwable)
                    }

                    else -> {
                        // Any other result kind becomes NoNewData, so unfiltered data is never
                        // emitted.
                        Result.NoNewData
                    }
                }
            }
    }
}
