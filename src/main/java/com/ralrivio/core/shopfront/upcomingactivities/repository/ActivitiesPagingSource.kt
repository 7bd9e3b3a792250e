/*
 * Loads pages of activity items for Jetpack Paging, with the page index as the key and an offset
 * of page index times load size. The view and filter types pick one of four service calls, which
 * run on the background dispatcher. The response is mapped, "No Show" items are dropped, and the
 * previous and next keys are derived from the page index and totals. Exceptions are logged and
 * returned as LoadResult.Error, not thrown.
 */
package com.ralrivio.core.shopfront.upcomingactivities.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ralrivio.core.shopfront.upcomingactivities.repository.entity.ActivitiesFilterType
import com.ralrivio.core.shopfront.upcomingactivities.repository.entity.ActivitiesViewType
import kotlinx.coroutines.withContext
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesMapper
import com.ralrivio.ngp.activity_data.data_source.service.ActivitiesService
import unnamed.ActivityItem
import unnamed.AppDispatchers
import timber.log.Timber

class ActivitiesPagingSource(
    private val service: ActivitiesService,
    private val view: ActivitiesViewType,
    private val month: Int?,
    private val type: ActivitiesFilterType
) : PagingSource<Int, ActivityItem>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ActivityItem> {
        // A null key means the first load, so paging starts at page 0.
        val startPage = params.key ?: 0
        val pageSize = params.loadSize
        try {
            // For example, key 2 with a load size of 20 gives offset 40.
            val offset = startPage * pageSize
            val response = withContext(AppDispatchers.background()) {
                when (view) {
                    ActivitiesViewType.IN_PROGRESS ->
                        when (type) {
                            ActivitiesFilterType.ALL -> service.getInProgress(
                                view.key,
                                pageSize,
                                offset
                            )
                            else -> service.getInProgressByFilter(
                                view.key, type.key, pageSize, offset
                            )
                        }
                    ActivitiesViewType.HISTORY -> when (type) {
                        ActivitiesFilterType.ALL -> service.getHistory(
                            view.key,
                            month.toString(),
                            pageSize, offset
                        )
                        else -> service.getHistoryByFilter(
                            view.key, type.key,
                            month.toString(),
                            pageSize, offset
                        )
                    }
                }
            }
            val data = ActivitiesMapper.map(response)
            // "No Show" items are removed after the fetch, so a page can hold fewer than pageSize
            // items. Whether more pages exist is judged from the unfiltered server page.
            val filtered = data.items?.filterNot { it.status == "No Show" } ?: listOf()
            // Another page exists only when this page came back full and the total goes past it
            val hasNextPage =
                data.total >= pageSize && (data.items?.size ?: 0) >= pageSize &&
                        data.total > pageSize + offset
            return LoadResult.Page(
                data = filtered,
                prevKey = if (startPage == 0) null else startPage - 1,
                nextKey = if (hasNextPage) startPage + 1 else null
            )
        } catch (e: Exception) {
            Timber.tag("NotiTag").e(e)
            return LoadResult.Error(e)
        }
    }

    /**
     * Gives the index of the page nearest the anchor, from its prevKey plus one or its nextKey
     * minus one. It is null when there is no anchor position.
     */
    override fun getRefreshKey(state: PagingState<Int, ActivityItem>): Int? =
        state.anchorPosition?.let {
            state.closestPageToPosition(it)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
        }
}
