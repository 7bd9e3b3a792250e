package com.obsatix.comfort.shopfront.home.state

import com.ralrivio.ngp.activity_data.repository.entity.ActivityEntity

/**
 * The in-progress activities the shop front polls: loading until the first answer, then the list or the failure.
 */
sealed interface ActivitiesUiState {
    data object Loading : ActivitiesUiState
    data class Success(val activities: List<ActivityEntity>) : ActivitiesUiState
    data class Error(val error: Throwable) : ActivitiesUiState
}
