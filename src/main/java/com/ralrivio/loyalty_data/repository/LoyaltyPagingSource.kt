/*
 * Loads pages of loyalty transactions for the Paging library, keyed by page index from 0. Each
 * load runs on the given dispatcher, fetches one page from the service, maps it to domain data,
 * and derives the neighbouring keys from the reported total. Exceptions are logged and returned as
 * error results.
 */
package com.ralrivio.loyalty_data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

import com.ralrivio.loyalty_data.data_source.remote.service.LoyaltyService
import com.ralrivio.loyalty_data.domain.TransactionData
import com.ralrivio.loyalty_data.mapper.toDomain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class LoyaltyPagingSource(
    private val loyaltyService: LoyaltyService,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PagingSource<Int, TransactionData>() {
    /**
     * Recovers the key of the page nearest the anchor: its prevKey plus one or, for the first
     * page, its nextKey minus one; null when there is no anchor.
     */
    override fun getRefreshKey(state: PagingState<Int, TransactionData>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1) ?: state.closestPageToPosition(
                anchor
            )?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionData> {
        val position = params.key ?: 0
        val pageSize = params.loadSize
        return try {
            withContext(coroutineDispatcher) {
                // Number of items before this page, used to check whether the total extends past
                // it.
                val offset = position * pageSize
                val response = loyaltyService.transactions(position).toDomain()

                val list = response.data ?: emptyList()
                // Example with load size 20: page 1 of a total of 50 has offset 20, and 50 > 40
                // gives next key 2. Page 2 returns 10 items, fewer than 20, so it has no next key.
                val nextPosition = if ((response.total ?: 0) < pageSize || list.size < params.loadSize) {
                    null
                } else {
                    if ((response.total ?: 0) > params.loadSize + offset) {
                        position + 1
                    } else {
                        null
                    }
                }
                val previousPosition = if (position == 0) null else position - 1
                LoadResult.Page(
                    data = list,
                    prevKey = previousPosition,
                    nextKey = nextPosition
                )
            }
        } catch (e: Exception) {
            Timber.tag("NotiTag").e(e)
            LoadResult.Error(e)
        }
    }

}
