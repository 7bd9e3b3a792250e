/*
 * Pushes an error state wrapping the given throwable into the view model's recommended-deals flow.
 */
package com.ralrivio.taxi_ui.activebooking

import com.ralrivio.core.state.UiState

internal suspend fun EmitRecommendationsError(
        viewModel: ActiveBookingViewModel,
        error: Throwable
    ) {
        viewModel.recommendedDealsFlow.emit(UiState.Error(error))
    }
