/*
 * Loads favourite merchants from FavouriteService one page at a time for the Paging library. The
 * key is a zero-based page index, which is turned into a request offset of page × loadSize. Paging
 * stops once the server's total or the returned batch is smaller than loadSize. The refresh key is
 * rebuilt from the keys of the page nearest the user's scroll position.
 */
package com.ralrivio.marketplace_data.repository.favourite

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace_data.model.Location
import timber.log.Timber
import com.ralrivio.marketplace_data.api.FavouriteService

class FavouritePagingSource(
    private val favouriteService: FavouriteService,
    private val query: String? = null,
    private val location: Location? = null
) : PagingSource<Int, MarketplaceMerchant>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MarketplaceMerchant> {
        return try {
            // A null key means the first load, so paging starts at page 0.
            val page = params.key ?: 0

            val offset = page * params.loadSize // Calculate the offset based on the page
            val response = favouriteService.fetchFavourites(
                location?.latitude,
                location?.longitude,
                query,
                offset,
                params.loadSize
            )
            val data = response.data

            // Either check ends paging. For example, with loadSize 20 and 12 items returned,
            // nextKey is null, and a total of 15 stops paging even if 20 items came back.
            val nextKey = if (response.total < params.loadSize || data.size < params.loadSize) {
                null
            } else {
                page + 1
            }

            Timber.d("NextKey is $nextKey as ${response.total} < ${params.loadSize} || ${data.size}")

            LoadResult.Page(
                data = data,
                prevKey = if (page == 0) null else page - 1,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Any exception becomes LoadResult.Error, which Paging exposes as a load error state
            // rather than throwing it.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, MarketplaceMerchant>): Int? {
        // The nearest page's prevKey + 1, or else its nextKey - 1, gives back that page's own
        // index, so a refresh reloads around the visible items.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
