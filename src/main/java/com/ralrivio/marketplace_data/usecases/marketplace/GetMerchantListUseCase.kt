/*
 * Pages one of several merchant lists, choosing the list by the MerchantPayload it receives. The
 * choice itself happens inside LocationRepository.
 */
package com.ralrivio.marketplace_data.usecases.marketplace

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.usecases.PagingUseCase
import com.ralrivio.marketplace_data.repository.marketplace.MerchantPayload
import com.ralrivio.marketplace_data.repository.marketplace.LocationRepository
import kotlinx.coroutines.CoroutineDispatcher

/** A merchant list (nearby, viewed, similar or all) page by page. */
class GetMerchantListUseCase(
    private val locationRepository: LocationRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : PagingUseCase<MerchantPayload, MarketplaceMerchant>(coroutineDispatcher) {

    /**
     * Declared public; the payload is forwarded unchanged to getMoreMerchantList.
     */
    public override fun execute(parameters: MerchantPayload) = locationRepository.getMoreMerchantList(parameters)
}
