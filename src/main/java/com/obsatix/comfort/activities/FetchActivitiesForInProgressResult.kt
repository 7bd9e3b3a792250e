/*
 * Folds a Result of activity data into the view model's activities state. Loading and error set
 * only the state flag. Success also stores the filtered items and sets the activity-tab
 * notification flag from whether any remain.
 */
package com.obsatix.comfort.activities

import com.obsatix.comfort.activities.compose.ActivityState
import com.ralrivio.core.shopfront.upcomingactivities.repository.entity.ActivitiesFilterType
import com.ralrivio.core.shopfront.upcomingactivities.repository.entity.ActivitiesViewType
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.update
import unnamed.ActivityData

internal fun ActivitiesViewModel.fetchActivitiesForInProgressResult(
    viewType: ActivitiesViewType,
    filterType: ActivitiesFilterType,
    result: Result<List<ActivityData>>
) {
    when (result) {
        is Result.Loading -> {
            mutableActivitiesState.update {
                it.copy(state = ActivityState.LOADING)
            }
        }

        is Result.Success -> {
            mutableActivitiesState.update {
                it.copy(state = ActivityState.SUCCESS)
            }
            // This is a separate update from the SUCCESS one, so state observers may briefly see
            // SUCCESS with the old items.
            mutableActivitiesState.update {
                it.copy(
                    items = filterActivitiesFor(
                        result.data,
                        viewType,
                        filterType
                    )
                )
            }
            // Reads the state after filtering: three fetched items that are all filtered out give
            // false.
            if (mutableActivitiesState.value.items.isEmpty()) {
                cmsDelegate.setActivityTabWithNoti(false)
            } else {
                cmsDelegate.setActivityTabWithNoti(true)
            }
        }

        else -> {
            // Every result other than Loading or Success lands here and leaves items untouched.
            mutableActivitiesState.update {
                it.copy(state = ActivityState.ERROR)
            }
        }
    }
}
