/*
 * Supplies Paging 3 with pages of rewards, optionally filtered by status, using 1-based integer
 * page numbers as keys. Each load fetches one page on Dispatchers.IO, maps it with
 * RewardsCatalogueMapper and decides from the result size whether a further page exists. Any
 * exception becomes LoadResult.Error, which lets the Paging library retry.
 */
package com.ralrivio.marketplace_data.repository.rewardscatalogue

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ralrivio.marketplace_data.model.Reward
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.ralrivio.marketplace_data.api.RewardsApi
import com.ralrivio.loyalty_data.mapper.RewardsCatalogueMapper

internal class MyRewardsPagingSource(
    private val service: RewardsApi,
    private val status: String?,
) : PagingSource<Int, Reward>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Reward> = try {
        // A null key means the first load or a refresh, so it starts at page 1.
        val nextPage = params.key ?: 1
        val limit = params.loadSize
        withContext(Dispatchers.IO) {
            val response = RewardsCatalogueMapper.map(service.getRewardsCatalogue(nextPage, limit, status))
            val rewardsList = response.rewards
            // More pages are assumed only when the page came back full; with limit 20, 20 rewards
            // and total 45 give nextKey 2, while 12 rewards end the list.
            val nextKey = if (response.total >= limit && rewardsList.size >= limit) {
                nextPage + 1
            } else {
                null
            }
            // Page 1 has no previous page, so backward loading stops there.
            val prevKey = if (nextPage == 1) null else nextPage - 1
            LoadResult.Page(
                data = rewardsList,
                prevKey = prevKey,
                nextKey = nextKey
            )
        }
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, Reward>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Recovers the anchor page's own number from a neighbour key, for example prevKey 2
            // gives 3; on page 1 prevKey is null, so nextKey minus 1 is used instead.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
