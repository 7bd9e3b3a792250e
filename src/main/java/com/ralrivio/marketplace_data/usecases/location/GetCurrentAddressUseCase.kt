/*
 * Asks the shared LocationSearchRepository for the address at a position and exposes the
 * repository's flow through FlowUseCase. The class adds no logic of its own.
 */
package com.ralrivio.marketplace_data.usecases.location

import com.ralrivio.core.marketplace.data.model.AddressResult
import com.ralrivio.core.marketplace.data.model.params.GetCurrentAddressParams
import com.ralrivio.core.marketplace.data.repositories.location.LocationSearchRepository
import com.ralrivio.core.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher

/** The address at the user's position. */
class GetCurrentAddressUseCase(
    private val locationSearchRepository: LocationSearchRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<GetCurrentAddressParams, AddressResult>(coroutineDispatcher) {

    /**
     * GetCurrentAddressParams goes to getCurrentAddress unchanged, and the resulting AddressResult
     * flow is returned as is.
     */
    override fun execute(parameters: GetCurrentAddressParams) = locationSearchRepository.getCurrentAddress(parameters)
}
