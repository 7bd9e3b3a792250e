package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import com.ralrivio.core.ngp.model.NgpAddress

/**
 * Updates the skip drop-off state when a new address is emitted.
 */
internal suspend fun PickupDropOffFragment.handleSkipDropOffAddress(address: NgpAddress) {
    // updateSkipDropOff takes no arguments, so the emitted address itself is not passed on.
    viewModel.updateSkipDropOff()
}
