/*
 * Serves the full rewards catalogue to the Paging library with 1-based page keys. Pages are
 * requested by number only and mapped to domain rewards on the IO dispatcher. Any exception from
 * the request or the mapping becomes a load error instead of propagating.
 */
package com.ralrivio.loyalty_data.repository.rewardscatalogue

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ralrivio.core.domain.Reward
import com.ralrivio.loyalty_data.data_source.remote.service.RewardsCatalogueService
import com.ralrivio.loyalty_data.mapper.RewardsCatalogueMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RewardsCataloguePagingSource(
    private val service: RewardsCatalogueService
) : PagingSource<Int, Reward>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, Reward> {
        return try {
            // a missing or zero key starts at the first page
            val nextPageNumber = if(params.key != 0) { params.key } else { 1 } ?: 1

            val response = withContext(Dispatchers.IO){
                RewardsCatalogueMapper.map(
                    service.getRewardsCatalogue(page = nextPageNumber)
                )
            }

            val rewardList = response.rewards

            // prevKey is null on page 1, so paging never goes before it.
            LoadResult.Page(
                data = rewardList,
                prevKey = if (nextPageNumber == 1) null else nextPageNumber - 1,
                nextKey = if (response.total >= params.loadSize &&
                    rewardList.size >= params.loadSize) {
                    nextPageNumber + 1
                } else {
                    null
                }
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Reward>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        return state.closestPageToPosition(anchorPosition)?.let {
            // A page's own key is one past its prevKey or one before its nextKey. A page with
            // prevKey 2 reloads page 3, and a first page (prevKey null, nextKey 2) reloads page 1.
            it.prevKey?.plus(1) ?: it.nextKey?.minus(1)
        }
    }
}
