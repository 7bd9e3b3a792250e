/*
 * Loads take-away merchants near a drop-off point through a Store that calls the marketplace
 * service, keyed by the request parameters. Each collection of the returned flow builds the
 * parameters and emits one list, or fails if the service call throws.
 */
package com.ralrivio.taxi_data.repository.marketplace

import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.MerchantsNearbyParameters
import com.ralrivio.taxi_data.api.service.ComfortMarketplaceService
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.get
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MarketplaceRepositoryImpl(
    private val marketplaceService: ComfortMarketplaceService
) : MarketplaceRepository {
    override fun getMerchantsNearDropOff(
        latitude: Double,
        longitude: Double
    ): Flow<List<MarketplaceMerchant>> = flow {
        val params = MerchantsNearbyParameters(
            latitude = latitude,
            longitude = longitude,
            forType = ForType.TakeAway,
        )
        // The flow body runs only when collected, after construction, so store is already set even
        // though it is declared below. get may answer from the store's cache instead of calling
        // the service.
        emit(store.get(params))
    }

    private val store = StoreBuilder.from<MerchantsNearbyParameters, List<MarketplaceMerchant>>(
        fetcher = Fetcher.of { params ->
            marketplaceService.getMerchantsNearDropOff(
                latitude = params.latitude,
                longitude = params.longitude,
                forWhat = params.forType.toString()
            ).data
        },
    ).build()
}
