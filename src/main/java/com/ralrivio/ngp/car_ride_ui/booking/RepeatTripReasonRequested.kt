/*
 * Collects trip-reason-requested values only while the given fragment's view lifecycle is at least
 * minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BookingFragment.repeatTripReasonRequested(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) {
    // Using the view lifecycle rather than the fragment's ends collection when the view is
    // destroyed.
    val lifecycle: Lifecycle = fragment.viewLifecycleOwner.lifecycle
    lifecycle.repeatOnLifecycle(minActiveState) { collectTripReasonRequested() }
}
