/*
 * Offers three result shapes. Listings of open length come as paged PagingData Flows. Fixed lists
 * and single merchants come as Flow<Result>, so a failure arrives as a value. Stored keywords and
 * search locations come as plain non-suspending lists. The only suspend calls are the two add
 * methods.
 */
package com.ralrivio.marketplace_data.repository.marketplace

import androidx.paging.PagingData
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.MerchantsNearbyParameters
import com.ralrivio.core.marketplace.data.model.SimilarToParameters
import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenuGroup
import com.ralrivio.marketplace_data.model.params.ExploreMerchantParameters
import com.ralrivio.marketplace_data.model.params.MerchantDetailParameters
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMerchantParameters
import kotlinx.coroutines.flow.Flow

/** The marketplace's merchants, menus and the user's recent searches (implemented by MarketplaceRepositoryImpl). */
interface LocationRepository {
    fun searchFromMarketPlace(queryParams: SearchMerchantParameters): Flow<PagingData<MarketplaceMerchant>>
    fun getTrendingRestaurants(parameters: ExploreMerchantParameters): Flow<Result<List<MarketplaceMerchant>>>
    /**
     * Returns one List, not a Flow, so a holder is not told of later changes and must call again;
     * the same holds for getSavedKeywords and getSearchLocations.
     */
    fun getSearchKeywords(): List<String>
    fun getSimilarToRestaurants(queryParams: SimilarToParameters): Flow<Result<List<MarketplaceMerchant>>>
    fun getMerchantDetails(queryParams: MerchantDetailParameters): Flow<Result<MarketplaceMerchant>>
    fun getSavedKeywords(): List<String>
    fun getFilteredMerchants(queryParams: NearbyMerchantParameters): Flow<PagingData<MarketplaceMerchant>>
    fun getSearchLocations(): List<SearchLocation>
    fun getExploreAllRestaurants(queryParams: ExploreMerchantParameters): Flow<Result<List<MarketplaceMerchant>>>
    fun getFnbCategories(forced: Boolean): Flow<Result<List<MarketplaceCategory>>>
    fun getExploreRecentlyViewedMerchants(queryParams: ExploreMerchantParameters): Flow<Result<List<MarketplaceMerchant>>>
    /**
     * Takes core's MerchantsNearbyParameters, the same key type as StoreProvider's
     * provideExploreDealsNearbyStore.
     */
    fun getMerchantsNearby(queryParams: MerchantsNearbyParameters): Flow<Result<List<MarketplaceMerchant>>>
    fun getMenuByMerchant(merchantID: String): Flow<Result<List<MarketPlaceMenuGroup>>>
    /**
     * One paged method serves every listing kind: the payload is ByRegion, ByCategory, Search or
     * Nearby, and only the Nearby case carries coordinates and an optional time.
     */
    fun getMoreMerchantList(payload: MerchantPayload): Flow<PagingData<MarketplaceMerchant>>
    suspend fun addSearchLocation(location: SearchLocation)
    suspend fun addSearchKeyword(keyword: String)
}
