/*
 * Keeps the location sheet's search-state collection and its recent-searches load and collection
 * running while the fragment's view is at least minActiveState.
 */
package com.ralrivio.marketplace.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun locationSearchStateRepeatBlock(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    locationFragment: LocationSearchBottomSheetFragment,
) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
        launch { locationFragment.collectSearchLocationState() }
        // The load finishes before collection starts, and runs in parallel with the search-state
        // collector.
        launch { recentSearchedLoader(locationFragment); recentSearchedFlowCollector(locationFragment) }
    }
}
