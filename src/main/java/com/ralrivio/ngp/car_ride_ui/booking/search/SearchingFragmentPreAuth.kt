/*
 * Collects the pre-auth result state on the view lifecycle, starting at the given state and
 * stopping below it, until the view ends.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

private fun SearchingFragment.launchPreAuthResultWhenStarted(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            collectPreAuthResultState()
        }
    }
}
