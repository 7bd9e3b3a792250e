/*
 * Loads activities from ActivitiesService in three shapes: a single total count, an endless paged
 * stream, and a short first-page list wrapped in loading, success and error states. Each path
 * calls the service with a view key and paging arguments. The paged path hands this work to
 * ActivitiesPagingSource, while the other two call the service directly. Failures are logged with
 * Timber and turned into a zero count or a Result.Error rather than thrown. No state is kept
 * between calls beyond the injected service.
 */
package com.ralrivio.core.shopfront.upcomingactivities.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.ralrivio.core.shopfront.upcomingactivities.api.response.ActivitiesResponse
import com.ralrivio.core.shopfront.upcomingactivities.repository.entity.ActivitiesFilterType
import com.ralrivio.core.shopfront.upcomingactivities.repository.entity.ActivitiesViewType
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesMapper
import com.ralrivio.ngp.activity_data.repository.ActivitiesRepository
import com.ralrivio.ngp.activity_data.data_source.service.ActivitiesService
import unnamed.ActivityItem
import timber.log.Timber

class ActivitiesRepositoryImpl(private val service: ActivitiesService) : ActivitiesRepository {

    /**
     * The fetch runs once, when this function is called rather than when the flow is collected. It
     * asks for the first page of in-progress activities only to read its total, and a missing
     * total or any exception yields a flow of 0.
     */
    override suspend fun getActivitiesCount(): Flow<Int> {
        var count = 0
        try {
            count = service.fetchActivities(
                view = ActivitiesViewType.IN_PROGRESS.key,
                take = 10,
                page = 0,
            ).total?.toInt() ?: 0
        } catch (e: Exception) {
            Timber.e(e)
        }
        return flowOf(count)
    }

    override fun getActivities(
        view: ActivitiesViewType,
        month: Int?,
        type: ActivitiesFilterType,
    ): Flow<PagingData<ActivityItem>> {
        Timber.tag("NotiTag").d("getActivities got called with $view , $month, $type")
        // The Pager builds a new ActivitiesPagingSource each time it needs one, such as after
        // invalidation, so each refresh starts again from key 0 with the same view, month and
        // type. Pages of 50 are requested, including the first load, with no placeholders.
        return Pager(
            config = PagingConfig(pageSize = 50, enablePlaceholders = false, initialLoadSize = 50),
            initialKey = 0,
            pagingSourceFactory = {
                ActivitiesPagingSource(service, view, month, type)
            },
        ).flow
    }

    override suspend fun getActivitiesForInProgress(
        view: ActivitiesViewType,
        month: Int?,
        type: ActivitiesFilterType,
    ): Flow<Result<List<ActivityItem>>> =
        flow {
            // Collectors always see Loading first, then exactly one Success or Error.
            emit(Result.Loading)

            try {
                // As an expression, this when must cover every view type. ALL selects the
                // unfiltered endpoint, and any other filter sends its key to the filtered
                // endpoint.
                val response: ActivitiesResponse = when (view) {
                    ActivitiesViewType.IN_PROGRESS -> when (type) {
                        ActivitiesFilterType.ALL -> {
                            service.fetchActivities(
                                view = view.key,
                                take = 10,
                                page = 0,
                            )
                        }

                        else -> {
                            service.fetchActivitiesWithFilter(
                                view = view.key,
                                filterType = type.key,
                                take = 10,
                                page = 0,
                            )
                        }
                    }

                    ActivitiesViewType.HISTORY -> when (type) {
                        ActivitiesFilterType.ALL -> {
                            // The history endpoints also take the month as text, and every branch
                            // fetches only the first 10 items of page 0.
                            service.fetchHistory(
                                view = view.key,
                                month = month.toString(),
                                take = 10,
                                page = 0,
                            )
                        }

                        else -> {
                            service.fetchHistoryWithFilter(
                                view = view.key,
                                filterType = type.key,
                                month = month.toString(),
                                take = 10,
                                page = 0,
                            )
                        }
                    }
                }

                // Items marked "No Show" are left out of the list
                val mapList = ActivitiesMapper.map(response).items?.filterNot { it.status == "No Show" } ?: emptyList()

                // Both branches emit Success, so an empty or missing item list reaches collectors
                // as an empty list, not as an error.
                if (mapList.isNotEmpty()) {
                    emit(Result.Success(mapList))
                } else {
                    emit(Result.Success(ArrayList()))
                }
            } catch (e: Exception) {
                // An exception from any fetch or from mapping is logged and emitted as Error after
                // the earlier Loading, and the flow then completes normally.
                Timber.e(e)
                emit(Result.Error(e))
            }
        }
}
