/*
 * Adapts the paged my-rewards endpoint to the Paging library, using 1-based page numbers as keys.
 * load fetches one page on the IO dispatcher, maps it to domain rewards and works out the
 * neighbouring keys. getRefreshKey finds the page nearest the user's position after invalidation.
 * The optional status filter is fixed for each instance.
 */
package com.ralrivio.loyalty_data.repository.rewardscatalogue

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ralrivio.core.domain.Reward
import com.ralrivio.loyalty_data.data_source.remote.service.RewardsCatalogueService
import com.ralrivio.loyalty_data.mapper.RewardsCatalogueMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyRewardsPagingSource(
    private val service: RewardsCatalogueService,
    private val status: String?
) : PagingSource<Int, Reward>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, Reward> {
        return try {
            // A null key marks the first load, which starts at page 1.
            val nextPageNumber = params.key ?: 1

            val response = withContext(Dispatchers.IO){
                RewardsCatalogueMapper.map(
                    service.getMyRewards(
                        nextPageNumber,
                        params.loadSize,
                        status
                    )
                )
            }

            val rewardList = response.rewards

            // Another page is offered only when both response.total and this page's size reach
            // loadSize. For example, with loadSize 20, a page of 12 rewards ends paging, while a
            // page of 20 (total 45) gives nextKey page + 1.
            LoadResult.Page(
                data = rewardList,
                prevKey = if (nextPageNumber == 1) null else nextPageNumber - 1,
                nextKey = if (response.total >= params.loadSize &&
                    rewardList.size >= params.loadSize
                ) {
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
            it.prevKey?.plus(1) ?: it.nextKey?.minus(1)
        }
    }
}
