/*
 * Works like collectNewFlatFareOnStart but uses plain collect, so every non-null fare is handled
 * in turn and none is cancelled by a newer one.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun repeatOnStartNewFlatFare(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    searchingFragment: SearchingFragment,
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    searchingFragment.viewModel.newFlatFareValue.collect { newFlatFare ->
        if (newFlatFare != null) {
            searchingFragment.handleNewFareReceived(newFlatFare)
        }
    }
}
