/*
 * Loads merchants page by page from getFilteredMerchants, using the page index as the paging key
 * and turning it into a skip offset. Each load builds a query map from the optional fields of
 * queryParams and sends the filter ids separately. A failed call becomes an error result instead
 * of a thrown exception, and getRefreshKey finds the page to reload from the anchor position.
 */
package com.ralrivio.marketplace_data.repository.marketplace

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.api.MarketplaceService

class FilteredMerchantPagingSource(
    private val marketplaceService: MarketplaceService,
    private val queryParams: NearbyMerchantParameters
) :
    PagingSource<Int, MarketplaceMerchant>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MarketplaceMerchant> {
        return try {
            val position = params.key ?: 0
            // Page index times page size gives the offset, so key 2 with loadSize 20 skips 40
            // merchants.
            val skip = position * params.loadSize
            val fetchMerchant = marketplaceService.getFilteredMerchants(
                queryParams.filters.mapNotNull { it .id },
                buildMap {
                    put("\$limit", params.loadSize.toString())
                    put("\$skip", skip.toString())
                    // toInt drops any fraction, so a distance of 2.7 is sent as "2".
                    queryParams.maxDistance?.let { put("maxDistance", it.toInt().toString()) }
                    // Latitude and longitude are only ever added as a pair, and only when a
                    // location is set.
                    queryParams.location?.let {
                        put("lat", it.latitude.toString())
                        put("long", it.longitude.toString())
                    }
                    queryParams.forType?.let { put("for", it) }
                    queryParams.query?.let { put("name", it) }
                }
            )
            LoadResult.Page(
                data = fetchMerchant.data,
                prevKey = if (position == 0) null else position - 1,
                nextKey = if (fetchMerchant.total < params.loadSize || fetchMerchant.data.size < params.loadSize) null else position + 1
            )
        } catch (exception: Exception) {
            return LoadResult.Error(exception)
        }
    }

    /**
     * The refresh key is used for subsequent refresh calls to PagingSource.load after the initial load.
     * Paging 3 calls load() with the returned key.
     * null is returned when there is no anchor position.
     */
    override fun getRefreshKey(state: PagingState<Int, MarketplaceMerchant>): Int? {
        // A neighbour's prevKey plus one, or its nextKey minus one, recovers that page's own
        // index; for example, prevKey 3 gives 4.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
