/*
 * Defines the activity data contract: suspend lookups for in-progress activities that return
 * Result-wrapped lists or a plain count, plus a paged stream filtered by view, month and type.
 */
package com.ralrivio.ngp.activity_data.repository

import androidx.paging.PagingData

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import com.ralrivio.ngp.activity_data.repository.entity.ActivityEntity

import kotlinx.coroutines.flow.Flow

interface ActivitiesRepository {
  suspend fun getInProgressActivities(type: ActivitiesFilterType): Result<List<ActivityEntity>>
  suspend fun getAllInProgressActivities(): Result<List<ActivityEntity>>
  suspend fun getInProgressActivitiesCount(): Int
  /**
   * Returns a Flow rather than suspending, so pages are emitted as the collector scrolls or
   * refreshes.
   */
  fun getPagingActivities(view: ActivitiesViewType, month: Int?, type: ActivitiesFilterType): Flow<PagingData<ActivityEntity>>
}
