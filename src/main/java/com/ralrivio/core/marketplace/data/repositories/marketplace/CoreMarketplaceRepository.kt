package com.ralrivio.core.marketplace.data.repositories.marketplace

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.MerchantsNearbyParameters
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.Flow

/**
 * Nearby deals are read through a single call that returns a stream of Result values, so errors
 * arrive as values rather than as thrown exceptions.
 */
interface CoreMarketplaceRepository {
    /**
     * Retrieves the explore deals nearby for the given query parameters.
     *
     * Each response is mapped to the [Result] type, which carries the resulting
     * list of [MarketplaceMerchant] objects.
     *
     * @param queryParams The query parameters for the request.
     *
     * @return A flow that emits a [Result] containing a list of [MarketplaceMerchant] objects.
     */
    fun getExploreDealsNearby(queryParams: MerchantsNearbyParameters):
        Flow<Result<List<MarketplaceMerchant>>>
}
