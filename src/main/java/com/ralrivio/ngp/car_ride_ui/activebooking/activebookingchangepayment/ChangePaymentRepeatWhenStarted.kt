/*
 * Runs changePaymentStartedBlock for owner whenever the fragment's view lifecycle is at least
 * minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal fun changePaymentRepeatWhenStarted(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    owner: ActiveBookingChangePaymentFragment
) {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        // When the state drops below minActiveState, the block is cancelled, and it runs again
        // from the start when the state is reached again.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            changePaymentStartedBlock(owner)
        }
    }
}
