/*
 * Declares the favourite-merchant contract: three suspend writes that each report a Boolean, and
 * two paged Flows, one of favourites for an optional Location and one of merchants matching
 * SearchMerchantParameters.
 */
package com.ralrivio.marketplace_data.repository.favourite

import androidx.paging.PagingData
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable
import com.ralrivio.marketplace_data.model.Location
import com.ralrivio.marketplace_data.model.params.SearchMerchantParameters
import kotlinx.coroutines.flow.Flow

/** The user's favourite merchants. */
interface FavouriteRepository {
    suspend fun addToFavourites(merchantId: String): Boolean
    /**
     * Removal is keyed by the favourite entry's favouriteItemID, not by the merchantId that
     * addToFavourites takes.
     */
    suspend fun removeFromFavourites(favouriteItemID: String): Boolean
    suspend fun addToFavouritesLocally(merchant: FavouriteMerchantDisplayable): Boolean
    fun getFavourites(location: Location?): Flow<PagingData<FavouriteMerchantDisplayable>>
    fun searchFromFavourites(queryParams: SearchMerchantParameters): Flow<PagingData<MarketplaceMerchant>>
}
