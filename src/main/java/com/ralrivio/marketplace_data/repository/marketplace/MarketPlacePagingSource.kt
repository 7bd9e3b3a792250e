/*
 * Loads merchants in pages from one of four MarketplaceService endpoints, chosen by the
 * MerchantPayload variant passed in. Each load turns the page-index key into limit and skip values
 * and calls the matching endpoint. The endpoint's data and total then become a page with
 * neighbouring keys. The paging rules match the filtered merchant source: a short page ends
 * paging, and an exception becomes an error result.
 */
package com.ralrivio.marketplace_data.repository.marketplace

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace_data.api.MarketplaceService
import com.ralrivio.marketplace_data.repository.marketplace.MerchantPayload

class MarketPlacePagingSource(
    private val marketplaceService: MarketplaceService,
    private val payload: MerchantPayload
) :
    PagingSource<Int, MarketplaceMerchant>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MarketplaceMerchant> {
            return try {
                val position = params.key ?: 0
                // With key 3 and loadSize 10, the endpoint skips 30 items and returns up to 10.
                val skip = position * params.loadSize
                // Binding the property to a local val lets each branch smart-cast it to its
                // variant's fields.
                val response = when (val payload = payload) {
                    is MerchantPayload.ByRegion -> marketplaceService.getMerchantsByRegion(
                        nearby = payload.region,
                        limit = params.loadSize,
                        skip = skip,
                        filter = payload.filter
                    )

                    is MerchantPayload.ByCategory -> marketplaceService.getMerchants(
                        limit = params.loadSize,
                        skip = skip,
                        cat = payload.categoryId.toString(),
                        filter = payload.filter
                    )

                    is MerchantPayload.Search -> marketplaceService.getMerchantsBySearch(
                        name = payload.name,
                        cityId = payload.cityId.toString(),
                        limit = params.loadSize,
                        skip = skip
                    )

                    is MerchantPayload.Nearby -> marketplaceService.getMerchantsNearby(
                        limit = params.loadSize,
                        skip = skip,
                        lat = payload.latitude,
                        long = payload.longitude,
                        time = payload.time.toString(),
                        ids = payload.filter
                    )
                }
                LoadResult.Page(
                    data = response.data,
                    prevKey = if (position == 0) null else position - 1,
                    nextKey = if (response.total < params.loadSize || response.data.size < params.loadSize) null else position + 1
                )
            } catch (exception: Exception) {
                // Catching every Exception here reports any endpoint failure through Paging's
                // error state.
                return LoadResult.Error(exception)
            }
        }

        /**
         * The refresh key is used for subsequent refresh calls to PagingSource.load after the initial load.
         *
         * Paging 3 calls load() with the returned key.
         * null is returned when there is no anchor position.
         */
        override fun getRefreshKey(state: PagingState<Int, MarketplaceMerchant>): Int? {
            // This rebuilds the index of the page nearest the anchor from its neighbours' keys;
            // when both keys are null, it returns null.
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }
    }
