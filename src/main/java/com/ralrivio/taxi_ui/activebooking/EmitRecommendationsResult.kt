/*
 * Translates a deal-fetch result into the matching UI state and emits it on the view model's
 * recommended-deals flow.
 */
package com.ralrivio.taxi_ui.activebooking

import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.Deal

internal suspend fun EmitRecommendationsResult(
        viewModel: ActiveBookingViewModel,
        result: Result<Deal>
    ) {
        viewModel.recommendedDealsFlow.emit(
            when (result) {
                is Result.Loading -> UiState.Loading
                is Result.Success -> UiState.Success(data = result.data)
                is Result.NoNewData -> UiState.NotLoading
                is Result.Error -> UiState.Error(throwable = result.throwable)
            }
        )
    }
