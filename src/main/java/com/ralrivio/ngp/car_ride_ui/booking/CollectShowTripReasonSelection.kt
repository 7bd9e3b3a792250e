/*
 * Hands each trip-reason-selection value from the view model to its handler.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BookingFragment.collectShowTripReasonSelection() {
    viewModel.showTripReasonSelection.collectLatest { it.handleShowTripReasonSelection() }
}
