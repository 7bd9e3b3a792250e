/*
 * Pages the user's past reservations from OrderService for Paging, keyed by a zero-based page
 * index. load turns the key into an offset request and returns the page with its neighbouring
 * keys, and getRefreshKey picks the index to reload after invalidation.
 */
package com.ralrivio.marketplace_data.repository.reservation

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.marketplace_data.api.OrderService

class PastReservationPagingSource(
    private val orderService: OrderService
) : PagingSource<Int, Reservation>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Reservation> {
        // A null key, as on the first load, starts at page 0.
        val pageIndex = params.key ?: 0
        val pageSize = params.loadSize
        return try {
            // Only past reservations are requested; e.g. page 2 with a load size of 20 skips 40.
            val response = orderService.getReservations(
                isActive = false,
                limit = pageSize,
                offset = pageIndex * pageSize
            )
            val data = response.data

            // Determine if there are more pages
            val nextKey = if (response.total >= pageSize && data.size >= pageSize) {
                // Both counts must reach the load size: 20 of 20 returned gives a next key, while
                // a short page of 15 ends paging.
                pageIndex + 1
            } else {
                null
            }

            LoadResult.Page(
                data = data,
                prevKey = if (pageIndex == 0) null else pageIndex - 1,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Errors from the request come back as an Error result rather than being thrown.
            LoadResult.Error(e)
        }
    }

    /**
     * Both prevKey + 1 and nextKey - 1 give the anchor page's own index.
     */
    override fun getRefreshKey(state: PagingState<Int, Reservation>): Int? {
        // Derive the refresh key from the page closest to the anchor position
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
