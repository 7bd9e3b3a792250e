/*
 * Wraps the repository's journeys flow in a Result and moves its upstream work onto the given
 * dispatcher; only failures thrown while obtaining the flow become Result.Error, while errors
 * raised later during collection reach the collector.
 */
package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.repository.JourneysRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.CancellationException

class GetJourneysUseCaseImpl(
        private val repo: JourneysRepository,
        private val dispatcher: CoroutineDispatcher
) : GetJourneysUseCase {
    override suspend fun invoke(forceRefresh: Boolean): Result<Flow<List<Journey>>> = try {
        val journeys = repo.getJourneys(forceRefresh).flowOn(dispatcher)
        Result.Success(journeys)
    } catch (t: Throwable) {
        // Cancellation is rethrown so the calling coroutine still stops instead of reporting an
        // error.
        if (t is CancellationException) throw t
        Result.Error(t)
    }
}
