package com.ralrivio.ngp.car_ride_ui.activebooking

/**
 * All next-block logic lives in the view model.
 */
private suspend fun ActiveBookingFragment.handleNextBlockStep() {
    viewModel.handleNextBlock()
}
