package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects ui states while the view lifecycle is at least in [minActiveState].
 */
internal suspend fun PickupDropOffFragment.observeUiStatesWhenStarted(minActiveState: Lifecycle.State) {
    // The block is cancelled when the lifecycle drops below minActiveState and restarted on
    // return. This call suspends until destroyed.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) { collectUiStates() }
}
