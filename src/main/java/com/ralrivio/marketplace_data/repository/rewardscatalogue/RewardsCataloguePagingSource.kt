/*
 * Feeds Paging 3 with the full rewards catalogue, one page per load, using 1-based page numbers as
 * keys. Each load requests a page on Dispatchers.IO and maps it with RewardsCatalogueMapper.
 * Whether a next page exists is judged against the Paging load size. Errors are returned as
 * LoadResult.Error so the Paging library can retry.
 */
package com.ralrivio.marketplace_data.repository.rewardscatalogue

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ralrivio.marketplace_data.model.Reward
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.ralrivio.marketplace_data.api.RewardsApi
import com.ralrivio.loyalty_data.mapper.RewardsCatalogueMapper

class RewardsCataloguePagingSource(
    private val service: RewardsApi,
) : PagingSource<Int, Reward>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Reward> = try {
        var nextPage = params.key ?: 0
        // A missing or zero key starts from the first page
        if (nextPage == 0) {
            nextPage = 1
        }
        withContext(Dispatchers.IO) {
            // Only the page number is sent, so the number of rewards per page is whatever the
            // service returns by default.
            val response = RewardsCatalogueMapper.map(service.getRewardsCatalogue(page = nextPage))
            val rewardsList = response.rewards
            // The page must be at least params.loadSize long; with loadSize 30 and a page of 20
            // rewards, nextKey is null even when the total is larger.
            val nextKey = if (response.total >= params.loadSize && rewardsList.size >= params.loadSize) {
                nextPage + 1
            } else {
                null
            }
            val prevKey = if (nextPage == 1) null else nextPage - 1
            LoadResult.Page(
                data = response.rewards,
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
            // Refresh restarts at the anchor page: prevKey plus 1, or nextKey minus 1 when prevKey
            // is null on page 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
