/*
 * Collects paymentModificationEvent into owner only while the fragment's view lifecycle is at
 * least minActiveState, and starts collecting again each time that state is reached again.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal fun paymentModificationEventWhenStarted(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    owner: ActiveBookingChangePaymentFragment
) {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            // Collection stops for good when the fragment's view is destroyed.
            paymentModificationEventCollector(owner)
        }
    }
}
