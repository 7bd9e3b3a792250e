/*
 * Runs preAuthResultCollector for owner while the fragment's view lifecycle is at least
 * minActiveState, and cancels it below that state.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal fun preAuthResultWhenStarted(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    owner: ActiveBookingChangePaymentFragment
) {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        // Each time minActiveState is reached again, preAuthResultState is collected afresh.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            preAuthResultCollector(owner)
        }
    }
}
