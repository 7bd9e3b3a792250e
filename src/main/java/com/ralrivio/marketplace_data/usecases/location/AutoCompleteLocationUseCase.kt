/*
 * Forwards the typed search input, wrapped in AutoCompleteLocationParams, to the shared
 * LocationSearchRepository and returns its flow of matching places. The class itself does no
 * filtering or debouncing.
 */
package com.ralrivio.marketplace_data.usecases.location

import com.ralrivio.core.marketplace.data.model.AutoCompleteLocation
import com.ralrivio.core.marketplace.data.model.params.AutoCompleteLocationParams
import com.ralrivio.core.marketplace.data.repositories.location.LocationSearchRepository
import com.ralrivio.core.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher

/** The places matching what the user types in the marketplace's location search. */
class AutoCompleteLocationUseCase(
    private val locationSearchRepository: LocationSearchRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<AutoCompleteLocationParams, List<AutoCompleteLocation>>(coroutineDispatcher) {

    /**
     * The params object is passed on untouched, so any limits on the query text are left to the
     * repository.
     */
    override fun execute(parameters: AutoCompleteLocationParams) = locationSearchRepository.searchAutocompleteLocation(parameters)
}
