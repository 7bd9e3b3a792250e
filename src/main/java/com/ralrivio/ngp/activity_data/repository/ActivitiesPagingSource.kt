/*
 * Serves activity entities to the Paging library one page at a time, using the page index as the
 * key. Each load turns that index into a limit and skip pair and calls one of two services, chosen
 * by isCancellationEnabled. It then maps the response and derives the neighbouring page keys from
 * the totals. getRefreshKey lets a refresh resume at the page around the user's current position.
 */
package com.ralrivio.ngp.activity_data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.ngp.activity_data.data_source.service.ActivitiesService
import com.ralrivio.ngp.activity_data.data_source.service.CancellationActivitiesService
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesMapper
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import com.ralrivio.ngp.activity_data.repository.entity.ActivityEntity

import kotlinx.coroutines.withContext

import timber.log.Timber

class ActivitiesPagingSource constructor(
  private val service: ActivitiesService,
  private val cancellationService: CancellationActivitiesService,
  private val isCancellationEnabled: Boolean = false,
  private val view: ActivitiesViewType,
  private val month: Int?,
  private val type: ActivitiesFilterType,
  private val dispatcherProvider: CoroutineDispatcherProvider,
) : PagingSource<Int, ActivityEntity>() {

  /**
   * Derives the anchor page's own index from its neighbour's key. For example, prevKey 2 gives 3.
   * On the first page prevKey is null, so nextKey 1 gives 0.
   */
  override fun getRefreshKey(state: PagingState<Int, ActivityEntity>): Int? {
    return state.anchorPosition?.let { anchorPosition ->
      state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
        ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
    }
  }

  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ActivityEntity> {
    try {
      // A null key marks the initial load, which starts at page index 0.
      val position = params.key ?: 0
      val loadSize = params.loadSize
      // Items to skip: one full page per preceding page index
      val offset = position * loadSize
      return withContext(dispatcherProvider.computation) {
        val response = if (!isCancellationEnabled) {
          // Both branches send identical arguments; the flag only selects which service answers.
          service.getActivities(
            view = view.key,
            type = type.key,
            month = if (view.isHistory()) month.toString() else null,
            limit = loadSize,
            skip = offset,
          )
        } else {
          cancellationService.getActivities(
            view = view.key,
            type = type.key,
            month = if (view.isHistory()) month.toString() else null,
            limit = loadSize,
            skip = offset,
          )
        }
        val entity = ActivitiesMapper.map(response)
        val items = entity.data ?: emptyList()
        val prevKey = if (position == 0) null else position - 1
        // Paging stops when the page came back short or the server total is already covered. For
        // example, with loadSize 20 at position 2 the offset is 40, so a total of 55 satisfies 55
        // <= 60 and nextKey is null.
        val nextKey = if (entity.total < loadSize
          || items.size < loadSize
          || entity.total <= (loadSize + offset)
        ) {
          null
        } else {
          position + 1
        }
        LoadResult.Page(
          data = items,
          prevKey = prevKey,
          nextKey = nextKey,
        )
      }
    } catch (e: Exception) {
      // Any failure is logged and returned as LoadResult.Error, so Paging can surface it as an
      // error state.
      Timber.tag("NotiTag").e(e)
      return LoadResult.Error(e)
    }
  }

}
