/*
 * Returns the merchants near a position as a non-paged list flow, forwarding
 * MerchantsNearbyParameters to LocationRepository.
 */
package com.ralrivio.marketplace_data.usecases.marketplace

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.marketplace.data.model.MerchantsNearbyParameters
import com.ralrivio.marketplace_data.repository.marketplace.LocationRepository
import kotlinx.coroutines.CoroutineDispatcher

/** The merchants near a position. */
class MerchantsNearbyUseCase(
    private val locationRepository: LocationRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<MerchantsNearbyParameters, List<MarketplaceMerchant>>(coroutineDispatcher) {

    /**
     * Declared public; the parameters reach getMerchantsNearby unchanged.
     */
    public override fun execute(parameters: MerchantsNearbyParameters) = locationRepository.getMerchantsNearby(parameters)
}
