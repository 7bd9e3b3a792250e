/*
 * Keeps a user's favourite merchants in step between the remote favourite service and the local
 * database. Adding a favourite calls only the service, and addToFavouritesLocally writes only to
 * the DAO, so callers decide when to run each one. Removing calls the service first and then
 * deletes the same id locally. getFavourites pages from the DAO while a FavouriteRemoteMediator,
 * given the service and database, fills those rows; searchFromFavourites pages straight from the
 * service.
 */
package com.ralrivio.marketplace_data.repository.favourite

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace_data.api.request.AddFavoriteRequest
import com.ralrivio.marketplace_data.local.database.MarketplaceDatabase
import com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable
import com.ralrivio.marketplace_data.model.Location
import com.ralrivio.marketplace_data.model.params.SearchMerchantParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import com.ralrivio.marketplace_data.api.FavouriteService

class FavouriteRepositoryImpl(
    private val favouriteService: FavouriteService,
    private val database: MarketplaceDatabase,
    private val coroutineScope: CoroutineScope,
) : FavouriteRepository {
    private val favouritePagingSource = FavouritePagingSource(favouriteService)

    /**
     * Returns true whenever the service call completes; a failing call throws instead of returning
     * false.
     */
    override suspend fun addToFavourites(merchantId: String): Boolean {
        favouriteService.addToFavourite(AddFavoriteRequest(merchantId))
        return true
    }

    override suspend fun removeFromFavourites(favouriteItemID: String): Boolean {
        favouriteService.removeFavourite(favouriteItemID)
        // The local row is deleted only after the remote call returns, so if the service throws,
        // the cached row stays in the database.
        database.favouriteMerchantDisplayableDao().delete(favouriteItemID)
        return true
    }

    override suspend fun addToFavouritesLocally(merchant: FavouriteMerchantDisplayable) : Boolean {
        database.favouriteMerchantDisplayableDao().insert(merchant)
        return true
    }

    @OptIn(ExperimentalPagingApi::class)
    override fun getFavourites(location: Location?): Flow<PagingData<FavouriteMerchantDisplayable>> {
        val pagingConfig = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20
        )
        // Pages are always read from the DAO. The mediator writes to the database with a null
        // query and the given location, and the DAO source then shows those rows.
        return Pager(
            pagingConfig,
            initialKey = 0,
            pagingSourceFactory = { database.favouriteMerchantDisplayableDao().getAllWithPaging() },
            remoteMediator = FavouriteRemoteMediator(favouriteService, database, query = null, location = location)
        ).flow
    }

    override fun searchFromFavourites(queryParams: SearchMerchantParameters): Flow<PagingData<MarketplaceMerchant>> {
        val pagingConfig = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20
        )
        // Search results skip the database and come straight from the service, starting at key 0
        // with pages of 20.
        return Pager(
            pagingConfig,
            0
        ) {
            // The factory builds a new source on every refresh, because Paging cannot reuse a
            // source once it has been invalidated.
            FavouritePagingSource(favouriteService, queryParams.query, queryParams.location)
        }.flow
    }
}
