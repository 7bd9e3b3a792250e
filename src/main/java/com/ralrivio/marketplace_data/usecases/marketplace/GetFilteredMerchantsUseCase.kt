/*
 * Pages merchants that match filters, reusing NearbyMerchantParameters as the filter input instead
 * of a dedicated type. All paging work is left to LocationRepository.
 */
package com.ralrivio.marketplace_data.usecases.marketplace

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.usecases.PagingUseCase
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.repository.marketplace.LocationRepository
import kotlinx.coroutines.CoroutineDispatcher

/** Merchants matching the chosen filters, page by page. */
class GetFilteredMerchantsUseCase(
    private val locationRepository: LocationRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : PagingUseCase<NearbyMerchantParameters, MarketplaceMerchant>(coroutineDispatcher) {

    /**
     * Declared public; the parameters go to getFilteredMerchants unchanged.
     */
    public override fun execute(parameters: NearbyMerchantParameters) = locationRepository.getFilteredMerchants(parameters)
}
