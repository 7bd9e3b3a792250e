/*
 * Collects vehicle-number check outcomes only while the view lifecycle is at least minActiveState,
 * restarting collection when it returns there; the call suspends until the view lifecycle is
 * destroyed.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun StreetHailFragment.repeatCheckVehicleNumberOutcomeOnLifecycle(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectCheckVehicleNumberOutcome()
    }
}
