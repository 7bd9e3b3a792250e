/*
 * Pushes a loading state into the view model's recommended-deals flow, suspending as emit
 * requires.
 */
package com.ralrivio.taxi_ui.activebooking

import com.ralrivio.core.state.UiState

internal suspend fun EmitRecommendationsLoading(viewModel: ActiveBookingViewModel) {
        viewModel.recommendedDealsFlow.emit(UiState.Loading)
    }
