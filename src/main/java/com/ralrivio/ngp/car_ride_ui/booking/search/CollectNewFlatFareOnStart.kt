/*
 * Passes each non-null new flat fare to the searching fragment's handleNewFareReceived, collecting
 * only while the view lifecycle is at least minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectNewFlatFareOnStart(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    searchingFragment: SearchingFragment,
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    // collectLatest cancels an unfinished handler when a newer fare arrives.
    searchingFragment.viewModel.newFlatFareValue.collectLatest { newFlatFare ->
        if (newFlatFare != null) {
            searchingFragment.handleNewFareReceived(newFlatFare)
        }
    }
}
