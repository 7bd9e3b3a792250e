/*
 * Reads and adds recent search locations through LocationRepository. Reading goes through the
 * FlowUseCase execute as a one-shot flow. Adding is a separate suspend method that switches to the
 * same injected dispatcher itself.
 */
package com.ralrivio.marketplace_data.usecases.location

import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.repository.marketplace.LocationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/** The locations the user picked in the marketplace's location search lately, kept in its database. */
class RecentlySearchedLocationUseCase(
    private val locationRepository: LocationRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, List<SearchLocation>>(coroutineDispatcher) {

    /**
     * Emits exactly one Result.Success and then completes. The read runs anew each time the flow
     * is collected, and nothing here catches a failure of getSearchLocations.
     */
    override fun execute(parameters: Unit): Flow<Result<List<SearchLocation>>> =
        flow { emit(Result.Success(locationRepository.getSearchLocations())) }

    /**
     * withContext runs the insert on the injected dispatcher, suspends the caller until it
     * finishes, and returns what addSearchLocation returns.
     */
    suspend fun addSearchedLocation(location: SearchLocation) =
        withContext(coroutineDispatcher) { locationRepository.addSearchLocation(location) }
}
