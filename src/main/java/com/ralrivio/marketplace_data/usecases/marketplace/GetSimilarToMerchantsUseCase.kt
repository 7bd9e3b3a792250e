/*
 * Returns merchants similar to a given one as a flow, forwarding SimilarToParameters to
 * LocationRepository. The class adds no logic of its own.
 */
package com.ralrivio.marketplace_data.usecases.marketplace

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.marketplace.data.model.SimilarToParameters
import com.ralrivio.marketplace_data.repository.marketplace.LocationRepository
import kotlinx.coroutines.CoroutineDispatcher

/** Merchants similar to one merchant. */
class GetSimilarToMerchantsUseCase(
    private val locationRepository: LocationRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<SimilarToParameters, List<MarketplaceMerchant>>(coroutineDispatcher) {

    /**
     * Declared public; the parameters reach getSimilarToRestaurants unchanged.
     */
    public override fun execute(parameters: SimilarToParameters) = locationRepository.getSimilarToRestaurants(parameters)
}
