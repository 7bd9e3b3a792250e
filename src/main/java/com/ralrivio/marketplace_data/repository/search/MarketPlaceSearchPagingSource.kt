/*
 * Supplies merchant pages to the Paging library. `load` turns an integer page key into an offset
 * and fetches either recent merchants or a food-and-drink search, depending on `recentList`. Each
 * result becomes a page whose neighbouring keys differ by one. `getRefreshKey` finds the page key
 * nearest the scroll position when the list reloads.
 */
package com.ralrivio.marketplace_data.repository.search

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace_data.model.Location

import timber.log.Timber
import com.ralrivio.marketplace_data.api.MarketplaceService

class MarketPlaceSearchPagingSource(
    private val marketplaceService: MarketplaceService,
    private val query: String?,
    private val location: Location?,
    private val recentList: Boolean
) : PagingSource<Int, MarketplaceMerchant>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MarketplaceMerchant> {
        return try {
            val page = params.key ?: 0
            val pageSize = params.loadSize
            // Offset is page times page size, so page 2 with a load size of 20 asks for items from
            // 40.
            val offset = page * pageSize
            // Recent merchants come wrapped in a paging response; search results are tagged with their source.
            val listMerchant = if (recentList) {
                marketplaceService.getRecentMerchants(
                    limit = pageSize,
                    offset = offset
                ).data
            } else {
                marketplaceService.searchMerchants(
                    query = query ?: "",
                    category = "FOODDRINK",
                    limit = pageSize,
                    page = offset
                ).map {
                    it.copy(view = "search")
                }
            }
            LoadResult.Page(
                data = listMerchant,
                prevKey = if (page == 0) null else page - 1,
                nextKey = if (listMerchant.size < params.loadSize) null else page + 1
            )
        } catch (ex: Exception) {
            Timber.e(ex)
            // Returning `Error` lets the Paging library expose a failed load state instead of
            // throwing.
            LoadResult.Error(ex)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, MarketplaceMerchant>): Int? {
        // A neighbour's `prevKey` plus one, or its `nextKey` minus one, gives the anchor page's
        // key, so `prevKey` 3 yields 4. With no anchor, null makes `load` start again at page 0.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
