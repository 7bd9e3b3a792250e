package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects config state while the view lifecycle is at least in [minActiveState].
 */
internal suspend fun PickupDropOffFragment.observeConfigStateWhenStarted(minActiveState: Lifecycle.State) {
    // Collection stops below minActiveState and starts anew on each return, so the adapter gets
    // config again.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) { collectConfigState() }
}
