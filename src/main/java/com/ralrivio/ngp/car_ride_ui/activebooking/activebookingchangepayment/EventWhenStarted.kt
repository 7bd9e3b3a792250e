/*
 * Collects viewModel events into owner.onEvent only while the fragment's view lifecycle is at
 * least minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal fun eventWhenStarted(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    owner: ActiveBookingChangePaymentFragment
) {
    // This reads viewLifecycleOwner, so call it only while the fragment's view exists.
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            eventCollector(owner)
        }
    }
}
