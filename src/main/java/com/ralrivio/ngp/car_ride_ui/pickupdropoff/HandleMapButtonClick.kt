package com.ralrivio.ngp.car_ride_ui.pickupdropoff

/**
 * Handles a click on the map button: hides the keyboard, then notifies the view model.
 */
internal suspend fun PickupDropOffFragment.handleMapButtonClick() {
    hideKeyboardAndDelay()
    // Runs only after the keyboard is hidden and the delay has ended.
    viewModel.onMapButtonClicked()
}
