/*
 * Returns the recently viewed merchants. It takes the same ExploreMerchantParameters as
 * AllRestaurantsUseCase but makes a different LocationRepository call.
 */
package com.ralrivio.marketplace_data.usecases.marketplace

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.marketplace_data.model.params.ExploreMerchantParameters
import com.ralrivio.marketplace_data.repository.marketplace.LocationRepository
import kotlinx.coroutines.CoroutineDispatcher

/** The merchants the user viewed lately. */
class ViewedMerchantsUseCase(
    private val locationRepository: LocationRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<ExploreMerchantParameters, List<MarketplaceMerchant>>(coroutineDispatcher) {

    /**
     * Declared public; the parameters reach getExploreRecentlyViewedMerchants unchanged.
     */
    public override fun execute(parameters: ExploreMerchantParameters) = locationRepository.getExploreRecentlyViewedMerchants(parameters)
}
