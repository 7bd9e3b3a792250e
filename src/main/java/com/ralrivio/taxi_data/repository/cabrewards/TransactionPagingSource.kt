/*
 * Supplies the Paging library with pages of transactions, one numbered page per load. A flag
 * chooses the source: the cab rewards remote, or the loyalty service with its result mapped to the
 * same entity. Page keys start at 1, and the fetch runs on the injected dispatcher.
 */
package com.ralrivio.taxi_data.repository.cabrewards

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.ralrivio.loyalty_data.data_source.remote.service.LoyaltyService
import com.ralrivio.taxi_data.local.entities.Transaction
import com.ralrivio.taxi_data.mapper.CabRewardsTransactionMapper.toCabRewardsTransactionEntity

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransactionPagingSource(
    private val remote: CabRewardsDataContract.Remote,
    private val loyaltyService: LoyaltyService,
    private val isNgpEnabled: Boolean,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PagingSource<Int, Transaction>() {

    override fun getRefreshKey(state: PagingState<Int, Transaction>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Recovers the anchor page's own key from a neighbouring key. For example, prevKey 2
            // gives 3; if prevKey is null, nextKey 4 gives 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Transaction> {
        // A null key (the first load) and key 0 both become page 1, so that page always gets a
        // null prevKey.
        val position = params.key ?: 0
        var newPosition = position
        if (position == 0) {
            newPosition += 1
        }
        return try {
            withContext(coroutineDispatcher) {
                val data = if (!isNgpEnabled) {
                    remote.fetchTransactions(newPosition)
                } else {
                    loyaltyService.transactions(newPosition).toCabRewardsTransactionEntity()
                }
                val total = data.total
                val transactions = data.transactions
                // A next page is offered only when both the reported total and the returned list
                // reach loadSize. For example, loadSize 20 with 12 items returned ends paging.
                val isPageFull = total >= params.loadSize && transactions.size >= params.loadSize
                LoadResult.Page(
                    data = data.transactions,
                    prevKey = if (newPosition == 1) null else newPosition - 1,
                    nextKey = if (isPageFull) newPosition + 1 else null
                )
            }
        } catch (e: Exception) {
            // Any exception from either source or from the mapper is returned as an error result
            // rather than thrown.
            LoadResult.Error(e)
        }
    }
}
