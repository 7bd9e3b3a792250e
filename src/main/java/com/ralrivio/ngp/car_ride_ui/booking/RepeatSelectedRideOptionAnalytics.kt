/*
 * Runs the selected-ride-option analytics collection only while the given fragment's view
 * lifecycle is at least minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BookingFragment.repeatSelectedRideOptionAnalytics(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) {
    // Needs an existing view, since viewLifecycleOwner throws otherwise.
    val lifecycle: Lifecycle = fragment.viewLifecycleOwner.lifecycle
    lifecycle.repeatOnLifecycle(minActiveState) { collectSelectedRideOptionAnalytics() }
}
