/*
 * Collects payment state only while the given fragment's view lifecycle is at least the given
 * state. Collection is cancelled when the lifecycle drops below that state and restarted when it
 * returns.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ActiveBookingChangePaymentFragment.launchWhenStartedCollector(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectPaymentState(this)
    }
}
