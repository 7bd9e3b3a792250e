/*
 * While the view lifecycle is in the given state, this redraws nearby-driver markers for each
 * emitted list of searched vehicles.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchingFragment.repeatWhileStartedB(fragment: Fragment, state: Lifecycle.State) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        with(this@repeatWhileStartedB) {
            // collectLatest cancels the handling of an older list if a newer one arrives while
            // that handling is suspended.
            viewModel.searchedVehicleStateFlow.collectLatest { vehicleList ->
                // Remove existing car markers
                if (listCarMakerIcon.isNotEmpty()) {
                    removeCarMarkerIcon(listCarMakerIcon)
                    // The marker list is replaced after removal, so the next emission does not
                    // remove the same markers again.
                    listCarMakerIcon = arrayListOf()
                }

                // A null or empty list leaves the map with no car markers, since the old ones were
                // already removed.
                vehicleList?.takeIf { it.isNotEmpty() }?.forEach {
                    addNearbyDriver(it)
                }
            }
        }
    }
}
