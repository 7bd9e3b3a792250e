/*
 * Hands each submit-booking outcome from the view model to its handler.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BookingFragment.collectSubmitBookingOutCome() {
    viewModel.submitBookingOutCome.collectLatest { it.handleSubmitBookingOutCome() }
}
