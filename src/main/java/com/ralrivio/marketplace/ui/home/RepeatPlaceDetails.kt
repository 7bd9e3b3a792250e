/*
 * Reruns the place-details request for one location each time the view lifecycle reaches
 * minActiveState.
 */
package com.ralrivio.marketplace.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.ralrivio.core.marketplace.data.model.location.SearchLocation

internal suspend fun LocationSearchBottomSheetFragment.repeatPlaceDetails(
    minActiveState: Lifecycle.State,
    location: SearchLocation
) {
    // repeatOnLifecycle suspends until the view is destroyed, cancels the block when the state
    // drops below minActiveState, and starts it again on return.
    viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
        getPlaceDetailsFor(location)
    }
}
