/*
 * Ties the location sheet's current-address fetch to the fragment's view lifecycle.
 */
package com.ralrivio.marketplace.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun fetchCurrentAddressRepeatBlock(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    locationFragment: LocationSearchBottomSheetFragment,
) {
    // Restarts the fetch on each return to minActiveState and cancels it below that state.
    fragment.viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
        locationFragment.fetchCurrentAddress()
    }
}
