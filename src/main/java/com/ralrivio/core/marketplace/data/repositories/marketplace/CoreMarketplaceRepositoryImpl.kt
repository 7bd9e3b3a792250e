/*
 * Streams nearby explore deals from a Store that the provider supplies at construction. The store
 * is fetched once and kept in a field, so every call shares the same store and its cache. Each
 * call opens a stream keyed by the given parameters and converts every response with toResult.
 */
package com.ralrivio.core.marketplace.data.repositories.marketplace

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.MerchantsNearbyParameters
import com.ralrivio.core.marketplace.data.store.MarketplaceStoreProvider
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.result.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.Flow
import com.dropbox.android.external.store4.StoreRequest

class CoreMarketplaceRepositoryImpl(
    storeProvider: MarketplaceStoreProvider,
    private val coroutineDispatcher: CoroutineDispatcher
) : CoreMarketplaceRepository {

    private val provideExploreDealsNearbyStore =
        storeProvider.provideExploreDealsNearbyStore()

    /**
     * mapLatest cancels a conversion still in progress when a newer store response arrives, so
     * only the latest response's conversion finishes.
     */
    override fun getExploreDealsNearby(
        queryParams: MerchantsNearbyParameters
    ): Flow<Result<List<MarketplaceMerchant>>> {
        // Read from the store with a refresh request and map each response to a Result
        return provideExploreDealsNearbyStore.stream(
            StoreRequest.cached(queryParams, true)
        ).mapLatest { response ->
            response.toResult()
        }
    }
}
