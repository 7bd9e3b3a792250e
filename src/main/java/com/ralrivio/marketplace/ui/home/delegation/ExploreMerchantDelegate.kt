/*
 * Declares what the home screen's explore section needs: suspend loaders that fill read-only state
 * flows of merchants (similar, nearby, all restaurants, recently viewed), with separate variants
 * for an updated location. Most lists come wrapped in UiResource around a nullable list.
 */
package com.ralrivio.marketplace.ui.home.delegation

import androidx.paging.PagingData
import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import com.ralrivio.marketplace.util.UiResource
import kotlinx.coroutines.flow.StateFlow

interface ExploreMerchantDelegate {
    val similarToStateFlow: StateFlow<UiResource<List<MarketplaceMerchant>?>>
    val merchantsNearbyStateFlow: StateFlow<UiResource<List<MarketplaceMerchant>?>>
    val allRestaurantsStateFlow: StateFlow<UiResource<List<MarketplaceMerchant>?>>
    /**
     * Unlike the other lists, trending merchants are paged and have no UiResource wrapper, so
     * loading and error states come from the paging library rather than from this flow.
     */
    val trendingStateFlow: StateFlow<PagingData<MarketplaceMerchant>>
    val viewedMerchantsStateFlow: StateFlow<UiResource<List<MarketplaceMerchant>?>>
    val selectedLocation: SearchLocation?
    val restaurantNearFromShopfront: StateFlow<Boolean>
    val restaurantNearByWithoutLocation: StateFlow<Boolean>
    /**
     * Callers that leave out restaurantNearFromShopfront get the false case.
     */
    suspend fun getMerchantsNearby(
        forType: ForType,
        restaurantNearFromShopfront: Boolean = false
    )

    suspend fun getAllRestaurants(forType: ForType)

    suspend fun getRecentlyViewedMerchants(forType: ForType)
    suspend fun getRecentlyViewedMerchantsWithUpdatedLocation(forType: ForType)
    suspend fun getMerchantsNearbyWithUpdatedLocation(forType: ForType)
    suspend fun getAllRestaurantsWithUpdatedLocation(forType: ForType)
    suspend fun getSimilarTo(id: String, lat: Double?, lng: Double)
}
