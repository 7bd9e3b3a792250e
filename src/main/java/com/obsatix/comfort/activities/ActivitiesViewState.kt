/*
 * Immutable UI state for the activities screen, combining a paged history flow, the in-progress
 * list, the selected view, filter, month and year, and a saved scroll index and offset for each
 * list.
 */
package com.obsatix.comfort.activities

import androidx.paging.PagingData
import com.ralrivio.core.util.datetime.DateTimeUtils
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import java.time.Month
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

data class ActivitiesViewState(
    val isLoading: Boolean = false,
    val historyList: Flow<PagingData<GroupedActivityItemUiData>> = flowOf(PagingData.empty()),
    val inProgressList: List<GroupedActivityItemUiData> = emptyList(),
    val listState: ActivityState = ActivityState.LOADING,
    val filters: List<ActivitiesFilterType> = ActivitiesFilterType.displayTypes,
    val selectedView: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
    val selectedFilter: ActivitiesFilterType = ActivitiesFilterType.ALL,
    val selectedMonth: Month =
        Month.entries[
            Calendar.getInstance().get(Calendar.MONTH),
        ],
    val selectedYear: String = DateTimeUtils.getCurrentYear(),
    val inProgressScrollIndex: Int = 0,
    val inProgressScrollOffset: Int = 0,
    val historyScrollIndex: Int = 0,
    val historyScrollOffset: Int = 0,
)
