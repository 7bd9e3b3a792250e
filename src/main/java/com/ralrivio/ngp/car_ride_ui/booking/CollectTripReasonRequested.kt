/*
 * Hands each trip-reason-requested value from the view model to its handler.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BookingFragment.collectTripReasonRequested() {
    viewModel.isTripReasonRequested.collectLatest { it.handleTripReasonRequested() }
}
