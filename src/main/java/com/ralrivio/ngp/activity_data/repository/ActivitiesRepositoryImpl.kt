/*
 * Fetches in-progress activities from one of two remote services, choosing between them on each
 * call by a config flag, and exposes them as a Result list, a count or a paged Flow. Each suspend
 * method catches failures and turns them into a Result.Error or 0, but rethrows
 * CancellationException so that coroutine cancellation still propagates.
 */
package com.ralrivio.ngp.activity_data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.activity_data.data_source.service.ActivitiesService
import com.ralrivio.ngp.activity_data.data_source.service.CancellationActivitiesService
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesMapper
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import com.ralrivio.ngp.activity_data.repository.entity.ActivityEntity
import kotlinx.coroutines.flow.Flow
import timber.log.Timber
import java.util.concurrent.CancellationException

class ActivitiesRepositoryImpl(
    private val service: ActivitiesService,
    private val cancellationService: CancellationActivitiesService,
    private val configRepository: ConfigDataContract.Repository,
    private val dispatcherProvider: CoroutineDispatcherProvider
) : ActivitiesRepository {

    /**
     * The getter re-reads the config on every access, so a flag change applies to the next call
     * without rebuilding the repository.
     */
    private val isCancellationEnabled: Boolean
        get() = configRepository.isCancellationFeatureEnabled()

    override suspend fun getAllInProgressActivities(): Result<List<ActivityEntity>> {
        return try {
            val response = if (isCancellationEnabled) {
                cancellationService.getActivities(
                    view = ActivitiesViewType.IN_PROGRESS.key
                )
            } else {
                service.getActivities(
                    view = ActivitiesViewType.IN_PROGRESS.key
                )
            }

            // The mapped data may be null; orEmpty turns that into an empty list, so Success never
            // carries null.
            Result.Success(ActivitiesMapper.map(response).data.orEmpty())
        } catch (t: Throwable) {
            // Without this rethrow, cancelling the calling coroutine would be reported as an Error
            // result instead of stopping it.
            if (t is CancellationException) throw t
            Result.Error(t)
        }
    }

    /**
     * The type key is passed to the service as a server-side filter. Afterwards only statuses
     * exactly equal to "No Show" are dropped, since the match is case-sensitive, so the list can
     * be shorter than what the server returned.
     */
    override suspend fun getInProgressActivities(type: ActivitiesFilterType): Result<List<ActivityEntity>> {
        return try {
            val response = if (isCancellationEnabled) {
                cancellationService.getActivities(
                    view = ActivitiesViewType.IN_PROGRESS.key,
                    type = type.key
                )
            } else {
                service.getActivities(
                    view = ActivitiesViewType.IN_PROGRESS.key,
                    type = type.key
                )
            }

            // Exclude "No Show" activities
            val activities = ActivitiesMapper.map(response).data
                .orEmpty()
                .filterNot { it.status == "No Show" }

            Result.Success(activities)
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            Result.Error(t)
        }
    }

    override suspend fun getInProgressActivitiesCount(): Int {
        return try {
            val response = if (isCancellationEnabled) {
                cancellationService.getActivities(
                    view = ActivitiesViewType.IN_PROGRESS.key
                )
            } else {
                service.getActivities(
                    view = ActivitiesViewType.IN_PROGRESS.key
                )
            }

            // Uses the server-reported total rather than a list size. A null total gives 0.
            response.total?.toInt() ?: 0
        } catch (ex: Exception) {
            // Only Exception is caught here, so an Error thrown by the service propagates to the
            // caller.
            if (ex is CancellationException) throw ex
            // Any other failure is logged and reported as 0, so callers cannot tell an empty list from a
            // failed request.
            Timber.e(ex)
            0
        }
    }


    /**
     * Each pagingSourceFactory call builds a new source and captures the flag at that moment.
     * Loading starts at key 0 with 20 items per page, and with placeholders off the list grows
     * only as pages load.
     */
    override fun getPagingActivities(
        view: ActivitiesViewType,
        month: Int?,
        type: ActivitiesFilterType
    ): Flow<PagingData<ActivityEntity>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20
        ),
        initialKey = 0,
        pagingSourceFactory = {
            ActivitiesPagingSource(
                service = service,
                cancellationService = cancellationService,
                isCancellationEnabled = isCancellationEnabled,
                view = view,
                month = month,
                type = type,
                dispatcherProvider
            )
        }
    ).flow
}
