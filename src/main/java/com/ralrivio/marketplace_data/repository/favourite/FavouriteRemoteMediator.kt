/*
 * Fills the Room favourite-merchant table from FavouriteService so that Paging can read the table
 * as its source. Position is not derived from PagingState. The mediator keeps its own running
 * offset and end flag across load calls. A refresh resets both and clears the table in the same
 * transaction that inserts the first batch. Appends only make sense after a refresh, because the
 * offset is cumulative, and prepends never reach the network.
 */
package com.ralrivio.marketplace_data.repository.favourite

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import com.ralrivio.marketplace_data.local.database.MarketplaceDatabase
import com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable
import com.ralrivio.marketplace_data.model.Location
import retrofit2.HttpException
import com.ralrivio.marketplace_data.api.FavouriteService
import java.io.IOException

@OptIn(ExperimentalPagingApi::class)
class FavouriteRemoteMediator(
    private val favouriteService: FavouriteService,
    private val database: MarketplaceDatabase,
    private val query: String?,
    private val location: Location?
) : RemoteMediator<Int, FavouriteMerchantDisplayable>() {

    /**
     * Grows by 20 on each append and resets to 0 on refresh. For example, the refresh fetches
     * offset 0, the first append 20 and the second 40.
     */
    private var pagingOffset = 0
    /**
     * Set after every fetch and checked before the next append, so a short batch stops further
     * network calls.
     */
    private var endReached = false
    override suspend fun initialize(): InitializeAction {
        // Makes Paging run a REFRESH load as soon as paging starts, which replaces any cached
        // rows.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, FavouriteMerchantDisplayable>
    ): MediatorResult {
        return try {
            val offset = when (loadType) {
                LoadType.REFRESH -> {
                    pagingOffset = 0
                    endReached = false
                    // A null offset is sent as 0 in the fetch below.
                    null
                }

                LoadType.PREPEND -> {
                    // The list only grows from its start, so a prepend reports the end without
                    // fetching.
                    return MediatorResult.Success(
                        endOfPaginationReached = true
                    )
                }

                LoadType.APPEND -> {
                    val lastItem = state.lastItemOrNull()

                    // The previous fetch returned fewer rows than the limit, so there is nothing
                    // more to fetch.
                    if (endReached)
                        return MediatorResult.Success(endOfPaginationReached = true)

                    pagingOffset += 20
                    pagingOffset

                }
            }

            // limit is left to the service's default
            val response =
                favouriteService.fetchFavourites(
                    location?.latitude,
                    location?.longitude,
                    query,
                    offset ?: 0
                )
            // For example, with limit 20 and 15 rows returned, endReached becomes true and the
            // next append returns at once.
            endReached = response.data.size < response.limit

            // Deleting and inserting inside one transaction means readers of the table see either
            // the old rows or the new ones, never an empty table in between.
            database.withTransaction {
                // if loadType is Refresh, then delete the existing data

                if (loadType == LoadType.REFRESH) {
                    // Only a refresh clears the table; appends add rows to the existing ones.
                    database.favouriteMerchantDisplayableDao().deleteAll()
                }

                // update the database with the fetched data

                database.favouriteMerchantDisplayableDao()
                    .insertAll(
                        response.data.map { merchant ->
                            FavouriteMerchantDisplayable(
                                id = merchant.merchantID ?: merchant.id,
                                title = merchant.title ?: "",
                                description = merchant.description ?: "",
                                imageURL = merchant.getCoverImageUrl() ?: "",
                                duration = merchant.totalPrepDuration.toString(),
                                distance = merchant.distance ?: 0.0,
                                prepTime = merchant.totalPrepDuration,
                                cuisines = merchant.getCuisines() ?: "",
                                address = merchant.address ?: ""
                            )
                        }
                    )
            }

            // This reports the end only for an empty batch, and a short batch ends paging through
            // endReached on the next append.
            MediatorResult.Success(endOfPaginationReached = response.data.isEmpty())
        } catch (e: IOException) {
            // Only IOException and HttpException become MediatorResult.Error; any other exception
            // propagates to the caller.
            return MediatorResult.Error(e)
        } catch (e: HttpException) {
            return MediatorResult.Error(e)
        }
    }
}
