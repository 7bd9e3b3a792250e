/*
 * Collects events only while the view lifecycle is at least minActiveState, restarting collection
 * each time it re-enters that state.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PickupDropOffFragment.repeatUiEvents(minActiveState: Lifecycle.State) =
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectUiEvents()
    }
