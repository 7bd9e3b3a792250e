/*
 * Looks up a place's coordinates through the same LocationSearchRepository that serves
 * autocomplete, returning a flow of GeoLocation. The class adds no logic of its own.
 */
package com.ralrivio.marketplace_data.usecases.location

import com.ralrivio.core.marketplace.data.model.location.GeoLocation
import com.ralrivio.core.marketplace.data.model.params.GetPlaceDetailsParams
import com.ralrivio.core.marketplace.data.repositories.location.LocationSearchRepository
import com.ralrivio.core.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher

/** The coordinates of a place the location search found. */
class GetPlaceDetailsUseCase(
    private val locationSearchRepository: LocationSearchRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<GetPlaceDetailsParams, GeoLocation>(coroutineDispatcher) {

    /**
     * GetPlaceDetailsParams is forwarded unchanged to getPlaceDetails.
     */
    override fun execute(parameters: GetPlaceDetailsParams) = locationSearchRepository.getPlaceDetails(parameters)
}
