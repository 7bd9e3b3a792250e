package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.Journey
import kotlinx.coroutines.flow.Flow

/**
 * Contract to fetch a stream of journeys,
 * returned wrapped in [Result].
 */
interface GetJourneysUseCase {
    /**
     * Fetches the journeys via a [Flow].
     * @param forceRefresh Passed on to the repository to request fresh data.
     */
    suspend operator fun invoke(
        forceRefresh: Boolean = false
    ): Result<Flow<List<Journey>>>
}
