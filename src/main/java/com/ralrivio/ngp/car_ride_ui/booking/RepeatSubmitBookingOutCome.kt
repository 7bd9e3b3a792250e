/*
 * Collects submit-booking outcomes only while the given fragment's view lifecycle is at least
 * minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BookingFragment.repeatSubmitBookingOutCome(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) {
    val lifecycle: Lifecycle = fragment.viewLifecycleOwner.lifecycle
    // Suspends until the view lifecycle is destroyed, holding the calling coroutine until then.
    lifecycle.repeatOnLifecycle(minActiveState) { collectSubmitBookingOutCome() }
}
