/*
 * Forwards each non-null selected-ride-option analytics value from the view model to its handler.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun BookingFragment.collectSelectedRideOptionAnalytics() {
    // A newer value cancels a still-running handler call.
    viewModel.selectedRideOptionAnalytics.filterNotNull().collectLatest {
        it.handleSelectedRideOptionAnalytics()
    }
}
