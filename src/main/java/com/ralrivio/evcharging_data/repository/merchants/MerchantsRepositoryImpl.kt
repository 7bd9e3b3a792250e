/*
 * Fetches merchants near a location through a Store4 store that is keyed by the search parameters
 * and created lazily. Its fetcher calls the marketplace service and turns each returned merchant
 * into a UI model.
 */
package com.ralrivio.evcharging_data.repository.merchants

import com.ralrivio.core.marketplace.data.api.CoreMarketplaceService
import com.ralrivio.core.marketplace.data.model.MerchantsNearbyParameters
import com.ralrivio.evcharging_data.model.MerchantUiModel
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import kotlinx.coroutines.CoroutineDispatcher

class MerchantsRepositoryImpl(
    private val marketplaceService: CoreMarketplaceService,
    private val coroutineDispatcher: CoroutineDispatcher,
) : MerchantsRepository {

    /**
     * `by lazy` delays building the store until it is first read. Each distinct
     * `MerchantsNearbyParameters` value is a separate store key.
     */
    private val store: Store<MerchantsNearbyParameters, List<MerchantUiModel>> by lazy {
        // The first argument is always the fixed value 11. The `forType` field is passed as text
        // through `toString()`.
        val fetcher = Fetcher.of { parameters: MerchantsNearbyParameters ->
            marketplaceService.getMerchantsNearby(
                11,
                lat = parameters.latitude,
                long = parameters.longitude,
                location = parameters.forType.toString(),
            ).data.map {
                // `title!!` throws a NullPointerException if any merchant has no title. That fails
                // the whole fetch, not just that one item.
                MerchantUiModel(
                    id = it.id,
                    title = it.title!!,
                    coverImageUrl = it.imageURL,
                    cuisines = it.cuisinesString,
                    totalPrepDuration = it.totalPrepDuration,
                    distance = it.distance,
                )
            }
        }
        StoreBuilder.from(fetcher = fetcher).build()
    }
}
