package com.ralrivio.ngp.car_ride_ui.pickupdropoff

/**
 * Handles a click on the map button: hides the keyboard, then notifies the view model.
 */
internal suspend fun PickupDropOffFragment.onSelectFromMapClicked() {
    hideKeyboardAndDelay()
    // Runs only after the keyboard hide and its delay complete.
    viewModel.onMapButtonClicked()
}
